/*
 * Handles Facebook SDK login events for the login screen. Cancel and error both hide progress and
 * show the same token-failure dialog. Success records a Facebook social sign-in on the view model,
 * then starts a third-party login with the token and user info.
 */
package app.login.main

import android.widget.Toast
import app.login.LoginViewModel
import app.login.StringIds
import com.torlanix.base.config.LoginType
import facebooksdk.FacebookLoginListener

class FacebookLoginCallback(
    val presenter: LoginMainView
) : FacebookLoginListener {
    override fun onProfileChanged() {
        // The processing toast appears only when the id value is non-empty and the access token is
        // both non-null and non-empty.
        if (presenter.idManager.provideValue().isNotEmpty() &&
            presenter.fbComponent.accessToken?.isNotEmpty() == true
        ) {
            Toast.makeText(
                presenter.context,
                presenter.context.getString(StringIds.toast_login_fb_processing),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCancel() {
        presenter.hideProgress()
        presenter.showLoginFailedDialog(presenter.context.getString(StringIds.user_login_fb_failed_msg_token))
    }

    override fun onError() {
        presenter.hideProgress()
        presenter.showLoginFailedDialog(presenter.context.getString(StringIds.user_login_fb_failed_msg_token))
    }

    override fun onSuccess() {
        // A null access token is passed on as an empty string, both here and in the login call.
        presenter.mainViewModel.socialSignIn =
            LoginViewModel.SocialSignIn(LoginType.Facebook, presenter.fbComponent.accessToken ?: "")
        val facebookAccessToken = presenter.fbComponent.accessToken ?: ""
        val facebookUserInfo = presenter.userInfo
        presenter.presenter.loginWithThirdParty(LoginType.Facebook, facebookAccessToken, facebookUserInfo)
    }
}
