/*
 * Handles LINE login results for account binding. On a success that carries an access token, it
 * asks the activity's view model to bind that token and then sends the stored email, cellphone and
 * country code to analytics.
 */
package brivanor.accountbinding

import com.linecorp.linesdk.LoginListener
import com.linecorp.linesdk.auth.LineLoginResult
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.brivanor.accountbinding.AccountBindingActivity
import analytics.AnalyticsTracker
import app.memberprofile.BrivaNorPreferences

class LineLoginListener(
    private val activity: AccountBindingActivity,
    private val loginButton: LineLoginButton,
) : LoginListener {

    override fun onLoginSuccess(result: LineLoginResult) {
        val prefs = BrivaNorPreferences(activity)
        val lineToken = result.lineCredential?.accessToken?.tokenString
        if (lineToken != null) {
            activity.viewModel.bindLineAccount(lineToken)
            // ifEmpty turns each empty stored value into null, so analytics gets only non-empty
            // profile fields.
            AnalyticsTracker.setFacebookUserData(
                loginButton.context,
                prefs.getEmail().ifEmpty { null },
                prefs.getCellphone().ifEmpty { null },
                prefs.getCountryCode().ifEmpty { null },
            )
        }
    }

    override fun onLoginFailure(result: LineLoginResult?) {
    }
}
