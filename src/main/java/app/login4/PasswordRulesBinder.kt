/*
 * Lists the password rules as bulleted lines in the description view and makes that view visible.
 */
package app.login4

import android.view.View
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment

class PasswordRulesBinder(private val fragment: ForceResetPasswordFragment) :
        Function1<List<*>?, Unit> {
    override fun invoke(rules: List<*>?) {
        rules?.let {
            // Rules A and B become "・A" and "・B" on two lines; a null or empty list leaves the
            // view's text and visibility unchanged.
            if (it.isNotEmpty()) {
                fragment.passwordRulesDescription.text = rules.joinToString(prefix = "・",
                    separator = "\n・")
                fragment.passwordRulesDescription.visibility = View.VISIBLE
            }
        }
    }
}
