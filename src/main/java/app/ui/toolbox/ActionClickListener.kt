/*
 * Handles a click by casting the untyped target to the type its actionType expects and acting on
 * it. 0 starts the live-chat activity from a Context, 1 runs the popup's expiry callback if one is
 * set, and 2 dismisses the coupon transfer fragment. 3 starts a Facebook login from the login
 * view, and any other value closes the CalleNix. A target of the wrong type for its code throws
 * ClassCastException on click.
 */
package app.ui.toolbox

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import com.torlanix.base.config.LoginType
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeExpiredPopup
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import com.torlanix.callenix.CalleNix
import com.torlanix.web.LiveChatWebViewActivity
import app.login.main.FacebookLoginCallback
import app.login.main.LoginMainView
import facebooksdk.AccessTokenChangeTracker
import facebooksdk.LoginCallback
import facebooksdk.SessionState

class ActionClickListener constructor(
    val target: Any,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val context = target as Context
                context.startActivity(Intent(context, LiveChatWebViewActivity::class.java))
            }

            1 -> (target as VerifyCodeExpiredPopup).onExpired?.invoke()
            2 -> (target as CouponTransferFragment).dismiss()
            // fb
            3 -> {
                // Before the login starts, this clears the phone input, flushes and then resets
                // the timer, and saves Facebook as the login type.
                val mainView = target as LoginMainView
                mainView.phoneInputController.refresh()
                mainView.faManager.flushTimer()
                mainView.faManager.resetTimer()
                mainView.mainViewModel.saveLoginType(LoginType.Facebook)
                val loginCallback = FacebookLoginCallback(mainView)
                // The login listener is set and any current Facebook session is logged out before
                // the callback is registered, so the new login starts from a signed-out state.
                with(mainView.fbComponent.state) {
                    loginListener = loginCallback
                    LoginManager.getInstance().logOut()
                }

                with(mainView.fbComponent.state) {
                    LoginManager.getInstance().registerCallback(
                        callbackManager,
                        LoginCallback(this)
                    )

                    val permissions = SessionState.readPermissions

                    // Falls back to the host fragment when no host activity is attached.
                    mainView.hostActivity?.let {
                        LoginManager.getInstance().logInWithReadPermissions(
                            it,
                            permissions
                        )
                    } ?: let {
                        LoginManager.getInstance().logInWithReadPermissions(
                            mainView.hostFragment,
                            permissions
                        )
                    }
                    // Each click replaces the token tracker with a new one.
                    tokenTracker = AccessTokenChangeTracker()
                }
            }

            else -> {
                // onClose runs before dismiss.
                val ad = target as CalleNix
                ad.onClose()
                ad.dismiss()
            }
        }
    }
}
