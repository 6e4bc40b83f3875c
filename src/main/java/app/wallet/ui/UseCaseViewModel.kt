package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletViewModel
import kotlinx.coroutines.launch

/**
 * Holds the state of the "send a verification code" dialog: the sender it was built with, the
 * loading flag, the sent result and the dialog error to show.
 */
class UseCaseViewModel<Send : BaseRequest>(val useCase: CodeSender<Send>) : WalletViewModel() {
    val loading = MutableLiveData<Boolean>()
    val result = MutableLiveData<Send?>()
    val resultState = MutableLiveData<WalletErrorInfo<ErrorDialogType>?>()

    /** Sends the code through the SMS channel; runs in viewModelScope. */
    fun sendViaSms() {
        viewModelScope.launch { sendVerifications(ProgressAction.SMS.value) }
    }
}
