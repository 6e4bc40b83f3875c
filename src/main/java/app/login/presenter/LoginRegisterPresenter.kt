/*
 * Holds what the login and registration flows share: the site, the app version, the result
 * delegate, a post-login flow helper and a device/session ID. Static handlers translate a
 * `LoginReturnCode` from register, reset-password or bind-phone calls into either a post-login
 * flow start or a delegate callback carrying the server message.
 */
package app.login.presenter

import android.content.Context
import androidx.fragment.app.FragmentActivity
import analytics.AnalyticsTracker
import app.config2.RefereeStore
import app.login5.AfterLoginHelper
import app.pay.callback.PaymentCallback
import app.rx.CompositeDisposableHelper
import auth.flow.LoginFlowType
import com.torlanix.data.model.login.LoginReturnCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class LoginRegisterPresenter(
    mContext: FragmentActivity,
    val siteId: Int,
    val mVersionName: String,
    val mLoginRegisterDelegate: PaymentCallback,
    mCompositeDisposableHelper: CompositeDisposableHelper
) {
    /**
     * The activity is kept only as a `Context` and as the helper's constructor argument.
     */
    val context: Context = mContext
    val flowHelper: AfterLoginHelper = AfterLoginHelper(mContext, siteId, mCompositeDisposableHelper)
    /**
     * Cancelling `job` cancels every coroutine started in `scope`, which runs on the main thread.
     */
    val job = Job()
    val scope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Generated once per presenter, so every flow started from this instance shares one ID.
     */
    val deviceId =
        AnalyticsTracker.generateSessionId()

    companion object {
        @JvmStatic
        fun handleRegisterResult(
            presenter: LoginRegisterPresenter,
            loginReturnCode: LoginReturnCode?,
            refereeStore: RefereeStore?
        ) {
            if (loginReturnCode == null) return
            val loginRegisterDelegate = presenter.mLoginRegisterDelegate
            // A null body or a null `ReturnCode` ends without any callback, as does any code not
            // listed. Success (API3081) starts the register flow. The other codes forward the
            // message, or an empty string when the message is missing.
            when (loginReturnCode.ReturnCode ?: return) {
                "API3081" -> presenter.flowHelper.startFlow(
                    refereeStore,
                    LoginFlowType.TorlaNixRegister,
                    presenter.deviceId
                )

                "API3082" -> loginRegisterDelegate.onPaymentResult(
                    loginReturnCode.Message ?: ""
                )

                "API3083" -> loginRegisterDelegate.onPaymentPending(
                    loginReturnCode.Message ?: ""
                )

                "API3084" -> loginRegisterDelegate.onPaymentFailure(
                    loginReturnCode.Message ?: ""
                )

                "API3089" -> loginRegisterDelegate.onReturnUrl(
                    loginReturnCode.Message ?: ""
                )
            }
        }

        // Reset success uses code API3161. Its other codes forward `Message` unchanged, with no
        // empty-string fallback.
        @JvmStatic
        fun handleResetPasswordResult(
            presenter: LoginRegisterPresenter,
            loginReturnCode: LoginReturnCode?,
            isLoginWithPhone: Boolean,
            refereeStore: RefereeStore?
        ) {
            if (loginReturnCode == null) return
            val returnCode = loginReturnCode.ReturnCode ?: return
            val loginRegisterDelegate = presenter.mLoginRegisterDelegate
            when (returnCode) {
                "API3161" -> presenter.apply {
                    // When true, the reset success continues as an opening-register flow. When
                    // false, it continues as a plain reset flow. Both use the same referee data
                    // and device ID.
                    if (isLoginWithPhone) {
                        flowHelper.startFlow(
                            refereeStore,
                            LoginFlowType.TorlaNixRegisterOpenFlow,
                            deviceId
                        )
                    } else {
                        flowHelper.startFlow(
                            refereeStore,
                            LoginFlowType.TorlaNixReset,
                            deviceId
                        )
                    }
                }

                "API3162" -> loginRegisterDelegate.onPaymentResult(
                    loginReturnCode.Message
                )

                "API3163" -> loginRegisterDelegate.onPaymentFailure(
                    loginReturnCode.Message
                )

                "API3169" -> loginRegisterDelegate.onReturnUrl(
                    loginReturnCode.Message
                )
            }
        }

        @JvmStatic
        fun handleBindPhoneResult(
            presenter: LoginRegisterPresenter,
            loginReturnCode: LoginReturnCode?
        ) {
            // Same code numbers as registration, but here API3081 dismisses instead of starting a
            // flow, and API3083 goes to `onScheme`.
            if (loginReturnCode == null) return
            // `ReturnCode` is not unwrapped here, so a null code reaches the `else` branch rather
            // than returning.
            val returnCode = loginReturnCode.ReturnCode
            val loginRegisterDelegate = presenter.mLoginRegisterDelegate
            when (returnCode) {
                "API3081" ->
                    loginRegisterDelegate.onDismiss()

                "API3082" ->
                    loginRegisterDelegate.onPaymentResult(loginReturnCode.Message ?: "")

                "API3083" ->
                    loginRegisterDelegate.onScheme(loginReturnCode.Message ?: "")

                "API3084" ->
                    loginRegisterDelegate.onPaymentFailure(loginReturnCode.Message ?: "")

                "API3089" ->
                    loginRegisterDelegate.onReturnUrl(loginReturnCode.Message ?: "")

                else -> loginRegisterDelegate.onReturnUrl("")
            }
        }
    }
}
