/*
 * Fills in the length rule from the optional limits. With a value, it shows passwdLengthRule as a
 * bullet-prefixed message formatted from minNumber and maxNumber. With null, it hides the view.
 */
package app.barcode

import android.view.View
import app.res.R
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class PasswordLengthRuleUpdater(private val fragment: BrivaNorChangePasswordFragment) :
    (RegexNumbers?) -> Unit {

    override fun invoke(value: RegexNumbers?) {
        if (value != null) {
            with(fragment) {
                // For example, limits of 8 and 20 become the format arguments "8" and "20". The
                // resulting text follows the leading U+30FB middle dot.
                this.passwdLengthRule.text =
                    StringBuilder("\u30fb")
                        .append(
                            fragment.getString(
                                R.string.brivanor_change_password_rules_length,
                                value.minNumber.toString(),
                                value.maxNumber.toString()
                            )
                        )

                this.passwdLengthRule.visibility = View.VISIBLE
            }
        } else {
            fragment.passwdLengthRule.visibility = View.GONE
        }
    }
}
