/*
 * Runs the Facebook registration request as a suspendable call object: invoking it sends the
 * member type, id and verify code through the view model's repository and hands the returned code
 * to handleLoginReturnCode.
 */
package socialsignin

import com.torlanix.module.login.socialsignin.SocialSignInViewModel
import app.rx.ErrorHandler

class FacebookRegisterCoroutine(
    private val showError: Boolean,
    private val viewModel: SocialSignInViewModel,
    private val memberId: String,
    private val memberType: Int,
    private val verifyCode: String
) {
    suspend operator fun invoke() {
        try {
            val returnCode = viewModel.repo.createFacebookRegisterRequest(
                requestMemberType = memberType,
                memberId = memberId,
                verifyCode = verifyCode
            )
            viewModel.handleLoginReturnCode(returnCode)
        } catch (err: Throwable) {
            // Failures are reported only when showError is true and are otherwise dropped.
            if (showError) ErrorHandler.handleError(err)
        } finally {
            viewModel.loadingState.value = false
        }
    }
}
