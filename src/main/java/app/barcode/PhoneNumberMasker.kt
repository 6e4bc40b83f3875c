/*
 * Masks a string for display by removing spaces and replacing every character between the first
 * and last with an asterisk.
 */
package app.barcode

import kotlin.jvm.JvmStatic

object PhoneNumberMasker {

    @JvmStatic
    fun maskString(strText: String?, hasMask: Boolean): String? {
        var str = strText

        // When hasMask is false, the input is returned unchanged, including null.
        if (hasMask) {
            val delim = " "
            // Null becomes an empty string, so masked output is never null.
            val text = str?.replace(delim, "") ?: ""
            str = when (text.length) {
                0 -> ""
                1 -> text
                // For example, "ab" becomes "a*".
                2 -> text[0] + "*"
                else -> {
                    // keep the first and last character, mask everything in between
                    val start = 1
                    val end = text.length - 1

                    // For "12345": start is 1, end is 4, and 5 - 1 - 1 = 3 stars, giving "1***5".
                    val stars = "*".repeat(text.length - start - 1)
                    text.replaceRange(start, end, stars).toString()
                }
            }
        }

        return str
    }
}
