/*
 * Shows the password rules as bullet lines, one per rule, each starting with "・".
 */
package app.login.events

import android.view.View
import com.torlanix.module.login.fragments.LoginRegisterFragment

internal class PasswordRulesBinder(
    private val fragment: LoginRegisterFragment,
) : (List<String>?) -> Unit {

    override fun invoke(rules: List<String>?) {
        val it = rules
        if (it != null) {
            // A null or empty list leaves the description's text and visibility unchanged rather
            // than hiding it.
            if (it.isEmpty()) {
                return
            }
            fragment.passwordRulesDescription.text =
                it.joinToString(prefix = "・", separator = "\n・")
            fragment.passwordRulesDescription.visibility = View.VISIBLE
        }
    }
}
