/*
 * Runs the LINE registration request as a suspendable call object and turns the server's return
 * code into view model updates. Invoking it calls the repository, then posts to
 * registerInfoLiveData, alreadyLinkedLiveData, alertMessage or messageLiveData depending on the
 * code, and clears loading state in finally whether the call succeeded or threw.
 */
package socialsignin

import com.torlanix.module.login.socialsignin.SocialSignInViewModel
import app.rx.ErrorHandler

class LineRegisterCoroutine(
    private val showError: Boolean,
    private val viewModel: SocialSignInViewModel,
    private val memberId: String,
    private val memberType: Int,
    private val verifyCode: String
) {
    suspend operator fun invoke() {
        try {
            val result = viewModel.repo
                .createLineRegisterRequest(requestMemberType = memberType, memberId = memberId, verifyCode = verifyCode)
            // Codes not listed change nothing, and for API3313, API3319 and API3312 a null message
            // posts nothing.
            when (result.returnCode) {
                "API3001" -> viewModel.registerInfoLiveData.value = SocialChecksum(isOpenFlow = true)
                "API3315" -> viewModel.registerInfoLiveData.value = SocialChecksum(isSmsOutOfLimit = true)
                "API3314" -> viewModel.alreadyLinkedLiveData.value = true
                "API3313", "API3319" -> result.message?.let { viewModel.alertMessage.value = it }
                "API3312" -> result.message?.let { viewModel.messageLiveData.value = it }
                "API3311" -> viewModel.registerInfoLiveData.value = SocialChecksum()
            }
        } catch (err: Throwable) {
            if (showError) ErrorHandler.handleError(err)
        } finally {
            viewModel.loadingState.value = false
        }
    }
}
