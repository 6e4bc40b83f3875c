/*
 * Checks a phone number with the login API and shows a dialog based on the return code. API3701
 * opens the forget-password dialog with the third-party tip. API3702 and all other codes show the
 * server message in an alert. A failure anywhere in the try block, including while showing a
 * dialog, goes to the catch. There it is passed to ErrorHandler only when badFormatTip is set. The
 * token manager's tracker is flushed on both the normal and the failure path.
 */
package app.login.events

import app.actions.DialogClickListener
import api.LoginApiProvider
import apiinit.unwrapBody
import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginThirdPartyPhoneVerifyFragment
import app.login.StringIds
import app.rx.ErrorHandler
import app.ui.DialogUtils

suspend fun checkPhoneNumberFormat(
    badFormatTip: Boolean,
    aliasCode: CountryProfile,
    phoneNumber: String,
    fragment: LoginThirdPartyPhoneVerifyFragment,
) {
    try {
        val body = LoginApiProvider.getLoginApiService().checkPhoneNumber(
            cellPhone = phoneNumber,
            aliasCode = aliasCode.aliasCode.uppercase()
        )

        val response = body.unwrapBody()
        when (response.returnCode) {
            "API3701" -> {
                // Activity and message are both null when the fragment is detached, and they are
                // passed to the dialog as they are.
                val activity = fragment.getActivity()
                val message = fragment.getActivity()?.resources?.getString(StringIds.login_thirdparty_next_tip)
                val forgetPasswordClickListener =
                    DialogClickListener.ThirdPartyPhoneVerify(
                        fragment,
                        phoneNumber
                    )
                // Declining the forget-password dialog is handled by
                // ForgetPasswordDeclineListener. Confirming runs ThirdPartyPhoneVerify with the
                // checked phone number.
                val dismissListener = ForgetPasswordDeclineListener(fragment)
                DialogUtils.showForgetPasswordDialog(
                    activity,
                    message,
                    forgetPasswordClickListener,
                    dismissListener
                )
            }

            "API3702" -> {
                val responseMessage = response.message
                // With a null message no alert is shown for API3702.
                if (responseMessage == null) {
                } else {
                    DialogUtils.showAlert(
                        fragment.getActivity(),
                        responseMessage,
                        NoOpClickListener
                    )
                }
            }

            else -> {
                val responseMessage = response.message
                // Any other return code shows its message with IgnoreClickListener, and a null
                // message shows nothing.
                if (responseMessage == null) {
                } else {
                    DialogUtils.showAlert(
                        fragment.getActivity(),
                        responseMessage,
                        IgnoreClickListener
                    )
                }
            }
        }
    } catch (throwable: Throwable) {
        try {
            // When badFormatTip is false the failure is dropped without any message.
            if (!badFormatTip) {
            } else {
                val cause = throwable
                ErrorHandler.handleError(cause)
            }
        } catch (e: Throwable) {
            // The tracker is flushed here too, so the flush still happens when handleError throws,
            // before the error is rethrown.
            AbstractLoginFragment.tokenManager.flushTracker()
            throw e
        }
    }
    // This line is reached after a successful check or after a failure that was handled or
    // dropped.
    AbstractLoginFragment.tokenManager.flushTracker()
}
