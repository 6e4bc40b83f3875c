/*
 * Receives the LINE SDK login result for the member page. On success it binds the LINE account
 * through the fragment's view model. A failure, or a success lacking a credential or token, does
 * nothing.
 */
package zenmetix

import analytics.AnalyticsTracker
import app.memberprofile.BrivaNorPreferences
import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class LineLoginListener(
    private val fragment: BrivaNorFragmentV3,
    private val loginButton: LineLoginButton
) : LoginListener {
    override fun onLoginSuccess(result: LineLoginResult) {
        result.lineCredential?.let {
            it.accessToken?.tokenString?.let { tokenString ->
                val viewModel = fragment.viewModel
                viewModel.bindLineMember(tokenString)
                // Each stored value goes through takeIf, so an empty string is passed on as null.
                // Three separate preference objects read from the login button's context.
                AnalyticsTracker.setFacebookUserData(
                    loginButton.context,
                    BrivaNorPreferences(loginButton.context).getEmail().takeIf { email -> email.isNotEmpty() },
                    BrivaNorPreferences(loginButton.context).getCellphone().takeIf { cellphone -> cellphone.isNotEmpty() },
                    BrivaNorPreferences(loginButton.context).getCountryCode().takeIf { countryCode -> countryCode.isNotEmpty() }
                )
            }
        }
    }

    override fun onLoginFailure(result: LineLoginResult) {}
}
