/*
 * Holds the LiveData state of the password-change screen, which the coroutine helpers fill:
 * loading, regex bounds, hints and the change outcome. handleChangeResult maps a server return
 * code to a ChangeResult. Every update uses postValue, so the helpers can call it from background
 * threads.
 */
package app.barcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.login.LoginReturnCode
import com.torlanix.data.model.login.RegexNumbers

class ChangePasswordViewModel(
    val repo: PasswordSettingRepository
) : ViewModel() {

    sealed class ChangeResult {
        data class ChangeCompleted(val message: String) : ChangeResult()
        data class OldPasswdIncorrect(val errorMessage: String) : ChangeResult()
        data class PasswdFormatError(val errorMessage: String) : ChangeResult()
        data class SystemError(val errorMessage: String) : ChangeResult()
        /**
         * Idle has no message and stands for any return code not matched below.
         */
        object Idle : ChangeResult()
    }

    val changeResult = MutableLiveData<ChangeResult>()
    val passwordHints = MutableLiveData<List<String>>()
    val regexNumbers = MutableLiveData<RegexNumbers>()
    val loading = MutableLiveData<Boolean>()
    val events = MutableLiveData<ViewEvent>()

    sealed class ViewEvent {
        object RetryEvent : ViewEvent()
        object FinishEvent : ViewEvent()
        object DismissEvent : ViewEvent()
    }

    /**
     * A null code posts nothing and leaves loading as it was; the calling coroutine's finally
     * block still clears it.
     */
    fun handleChangeResult(returnCode: LoginReturnCode?) {

        if (returnCode != null) {
            hideLoading()

            // Unknown or missing return codes fall back to Idle
            val result = when (returnCode.ReturnCode) {
                "API3171" -> ChangeResult.ChangeCompleted(returnCode.Message)
                "API3172" -> ChangeResult.OldPasswdIncorrect(returnCode.Message)
                "API3173" -> ChangeResult.PasswdFormatError(returnCode.Message)
                "API3179" -> ChangeResult.SystemError(returnCode.Message)
                else -> ChangeResult.Idle
            }

            // For example, a code of "API3172" posts OldPasswdIncorrect with the server's Message,
            // so observers can show that text.
            changeResult.postValue(result)
        }
    }

    fun hideLoading() {
        loading.postValue(false)
    }
}
