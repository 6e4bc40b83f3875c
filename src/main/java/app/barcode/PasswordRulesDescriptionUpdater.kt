/*
 * Shows the password rule strings as a bulleted list, one rule per line.
 */
package app.barcode

import android.view.View
import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class PasswordRulesDescriptionUpdater(private val fragment: BrivaNorChangePasswordFragment) :
    (List<String>?) -> Unit {

    override fun invoke(value: List<String>?) {
        // Null or empty input leaves the text and visibility as they were.
        if (!value.isNullOrEmpty()) {
            // For example, [a, b] becomes a dot and a, then a newline, then a dot and b.
            val result = value
                .joinToString(prefix = "\u30fb", separator = "\n\u30fb")

            fragment.passwdRulesDescription.text = result
            fragment.passwdRulesDescription.visibility = View.VISIBLE
        }
    }
}
