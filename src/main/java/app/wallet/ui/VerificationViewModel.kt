/*
 * Holds the state for entering and resending a verification code, generic over the resend and
 * verify request types of its VerifyCodeRepository. Two field-state objects carry callbacks that
 * write updated copies into their LiveData holders for the UI to observe. Results, loading and
 * errors are exposed as further LiveData. Resend and verify work runs in viewModelScope through
 * separate job classes that receive this view model.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletColor
import com.garravio.sdk.wallet.WalletViewModel
import kotlinx.coroutines.launch

class VerificationViewModel<Resend: BaseRequest, Verify: BaseRequest>(
    val useCase: VerifyCodeRepository<Resend, Verify>
) : WalletViewModel() {
    var timerSeconds: Int? = null
    
    val resendState = MutableLiveData(WalletColor())
    val resendResult = MutableLiveData<Resend?>()
    val verifyResult = MutableLiveData<Verify?>()
    val loading = MutableLiveData<Boolean>()

    /**
     * These callbacks refer to resendStateLive, which is declared below; they run only after
     * construction, when that field is already set.
     */
    val resendDefault: NoReceiveSmsSectionState = NoReceiveSmsSectionState(
            resendVerification = { viewModelScope.launch { ResendVerificationJob(this@VerificationViewModel, ProgressAction.SMS.value).invokeSuspend() } },
                onNoReceiveSmsClick = {
                    val state = resendStateLive.value ?: resendDefault
                    resendStateLive.value = state.copy(isNoReceiveSmsClicked = true)
                }
            )

    /**
     * Starts from resendDefault, so it has to stay declared after it.
     */
    val resendStateLive: MutableLiveData<NoReceiveSmsSectionState> = MutableLiveData(resendDefault)

    /**
     * The code-change callback copies the current LiveData value, or this initial state if there
     * is none, with the new code.
     */
    val verifyState: VerifyCodeFieldState = VerifyCodeFieldState(
            onVerifyCodeChange = { value -> verifyStateLive.value = (verifyStateLive.value ?: verifyState).copy(verifyCode = value) },
            verify = verifyCode@ {
                val channel = ProgressAction.SMS.value
                val state = verifyStateLive.value
                val verifyCode = state?.verifyCode
                // A null or empty code is ignored, so no request starts until something has been
                // entered.
                if (verifyCode.isNullOrEmpty()) {
                    return@verifyCode
                }
                viewModelScope.launch(block = VerifyCodeSuspend(this@VerificationViewModel, verifyCode, channel))
            }
        )

    val verifyStateLive: MutableLiveData<VerifyCodeFieldState> = MutableLiveData(verifyState)

    val errorResult = MutableLiveData<WalletErrorInfo<ErrorDialogType>?>()



    companion object {
        // Converts milliseconds left into text: 125000 gives "02:05" and 45000 gives "45".
        // Anything under one second truncates to zero seconds and gives an empty string.
        fun formatCountdown(durationLeft: Long): String {
            val seconds = durationLeft / 1000
            val minutes = seconds / 60
            val secondsLeft = seconds % 60
            return if (seconds != 0L) {
                if (minutes > 0) {
                    String.format("%02d:%02d", minutes, secondsLeft)
                } else {
                    seconds.toString()
                }
            } else {
                ""
            }
        }
    }
}
