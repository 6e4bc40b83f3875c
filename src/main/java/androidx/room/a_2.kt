/*
 * Returns text lowercased by the rules of newLocale.
 */
package androidx.room

import java.util.Locale

object a_2 {
    @JvmStatic
    public fun a(defaultLocale: Locale, default: String, text: String, newLocale: Locale, new: String): String {
        return text.lowercase(newLocale)
    }
}
