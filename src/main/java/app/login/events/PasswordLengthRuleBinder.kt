/*
 * Shows or hides the password length rule from a nullable RegexNumbers. Null hides the line with
 * GONE. Otherwise it sets the text to "・" followed by the formatted length rule and makes it
 * visible.
 */
package app.login.events

import android.view.View
import com.torlanix.data.model.login.RegexNumbers
import com.torlanix.module.login.fragments.LoginRegisterFragment
import app.login.StringIds

internal class PasswordLengthRuleBinder(
    private val fragment: LoginRegisterFragment,
) : (RegexNumbers?) -> Unit {

    override fun invoke(numbers: RegexNumbers?) {
        val it = numbers
        if (it != null) {
            // Min and max go into the format as strings, so a min of 8 and a max of 20 fill the
            // placeholders with "8" and "20".
            val lengthRule = "・" + fragment.getString(
                StringIds.passwd_rules_length,
                it.minNumber.toString(),
                it.maxNumber.toString()
            )
            fragment.passwordLengthRule.text = lengthRule
            fragment.passwordLengthRule.visibility = View.VISIBLE
        } else {
            fragment.passwordLengthRule.visibility = View.GONE
        }
    }
}
