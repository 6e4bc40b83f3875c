/*
 * Asks the repository to send the verification code by voice and reports the outcome through the
 * view model's LiveData. The progress bar is shown first, and the finally block clears it on every
 * path. API0001 becomes a Success voice result on verifyEvent and API0002 becomes
 * OverVerifyCodeLimit. Any other code or thrown error posts the go-back error popup.
 */
package quanelor

import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardViewModel.VoiceVerifyResult
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeByVoiceResult
import app.rx.ErrorHandler

internal class SendVerifyCodeByVoiceCoroutine(private val reportErrors: Boolean, private val viewModel: ForgetMemberCardViewModel) {
    suspend fun run() {
        try {
            viewModel.loadingState.postValue(ShowProgressbar(true))
            val data = viewModel.repo.sendVerifyCodeByVoice()
            when (data) {
                // verifyEvent is the view model's LiveData, so the result is posted to it.
                SendVerifyCodeByVoice.ReturnCode.API0001 -> viewModel.verifyEvent.postValue(VerifyCodeByVoiceResult(VoiceVerifyResult.Success))
                SendVerifyCodeByVoice.ReturnCode.API0002 -> viewModel.verifyEvent.postValue(VerifyCodeByVoiceResult(VoiceVerifyResult.OverVerifyCodeLimit))
                else -> viewModel.popupEvent.postValue(ShowErrorMessage(shouldGoBack = true))
            }
        } catch (e: Throwable) {
            // reportErrors only decides whether ErrorHandler sees the exception; the popup is
            // posted either way.
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
            viewModel.popupEvent.postValue(ShowErrorMessage(shouldGoBack = true))
        } finally {
            viewModel.loadingState.postValue(ShowProgressbar(false))
        }
    }
}
