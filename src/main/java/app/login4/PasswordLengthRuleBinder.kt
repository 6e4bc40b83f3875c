/*
 * Shows the password length rule on the reset screen when limits are known, and hides the row
 * otherwise.
 */
package app.login4

import android.view.View
import app.login.StringIds
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment

class PasswordLengthRuleBinder(private val fragment: ForceResetPasswordFragment) :
        Function1<RegexNumbers?, Unit> {
    override fun invoke(numbers: RegexNumbers?) {
        numbers?.let {
            // With limits 8 and 20, the text is a bullet followed by the localized length rule
            // filled with "8" and "20".
            fragment.passwordLengthRule.text = StringBuilder("・")
                    .append(fragment.getString(StringIds.passwd_rules_length,
                            it.minNumber.toString(), it.maxNumber.toString()))
            fragment.passwordLengthRule.visibility = View.VISIBLE
        } ?: run {
            fragment.passwordLengthRule.visibility = View.GONE
        }
    }
}
