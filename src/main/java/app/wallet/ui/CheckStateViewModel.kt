package app.wallet.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.WalletColor
import com.garravio.sdk.wallet.WalletViewModel
import kotlinx.coroutines.launch

/**
 * Passcode setting in two rounds: the first entry (checkInput) is checked by the repository's
 * refresh, the second entry (setInput) confirms it and is stored by fetch (see setPasscode).
 * Six digits complete an entry.
 */
class CheckStateViewModel(val repository: StateRepository<*>) : WalletViewModel() {

    /**
     * Declaration order matters: PastCheckingPredicate treats every state after Checking as the
     * confirm round.
     */
    enum class CheckState { ReadyToCheck, Checking, ReadyToSet, Setting, Done }

    val state = MutableLiveData(CheckState.ReadyToCheck)

    /** The state, read by IsBusyPredicate to show the progress cover while a request runs. */
    val busyData: LiveData<CheckState> get() = state

    val checkInput = MutableLiveData("")
    val setInput = MutableLiveData("")

    /** Digits entered in the current round. */
    val lengthData = MediatorLiveData<Int>().also {
        it.addSource(checkInput, CheckingLengthLambda(it, this))
        it.addSource(setInput, SettingLengthLambda(it, this))
        it.addSource(state, CheckStateSetLengthLambda(it, this))
    }

    /** True once the first entry passed the check, so the re-enter title is shown. */
    val titleData: LiveData<Boolean> = state.map(PastCheckingPredicate)

    val colorData = MutableLiveData<WalletColor>()

    /** The passcode just stored, once the second round is Done; null before that. */
    val passcodeSetData: LiveData<String?> = state.map { if (it == CheckState.Done) setInput.value else null }

    /** Error of the last check or set; info is the repository's type for the server code. */
    val errorData = MutableLiveData<WalletErrorInfo<*>?>()

    fun restoreState(args: android.os.Bundle) {
        repository.restoreState(args)
    }

    /**
     * Adds a digit to the entry of the current round; the sixth digit sends the entry. Input is
     * ignored while a request runs or once the passcode is set.
     */
    fun appendDigit(digit: String) {
        when (state.value) {
            CheckState.ReadyToCheck -> {
                val value = checkInput.value.orEmpty()
                if (value.length >= PASSCODE_LENGTH) return
                checkInput.value = value + digit
                if (value.length + 1 == PASSCODE_LENGTH) {
                    state.value = CheckState.Checking
                    viewModelScope.launch { checkPasscode(value + digit) }
                }
            }

            CheckState.ReadyToSet -> {
                val value = setInput.value.orEmpty()
                if (value.length >= PASSCODE_LENGTH) return
                setInput.value = value + digit
                if (value.length + 1 == PASSCODE_LENGTH) {
                    state.value = CheckState.Setting
                    viewModelScope.launch { setPasscode(value + digit) }
                }
            }

            else -> {}
        }
    }

    /** Deletes the last digit of the current round's entry; nothing while a request runs. */
    fun removeLast() {
        val input = when (state.value) {
            CheckState.ReadyToCheck -> checkInput
            CheckState.ReadyToSet -> setInput
            else -> return
        }
        val value = input.value
        if (value.isNullOrEmpty()) return
        input.value = value.dropLast(1)
    }

    /**
     * After a set attempt: a round still in progress (not Done) starts over from the first entry.
     */
    fun updateState() {
        when (state.value) {
            CheckState.Checking, CheckState.Setting -> reset()
            else -> {}
        }
    }

    internal fun reset() {
        checkInput.value = ""
        setInput.value = ""
        state.value = CheckState.ReadyToCheck
    }

    private suspend fun checkPasscode(passcode: String) {
        val result = repository.refresh(passcode)
        handleResult(
            result,
            onFailure = { error ->
                errorData.value = WalletErrorInfo(repository.getCached(error.info.body.errorCode), error.walletErrorCode)
                reset()
            },
            onException = { reset() },
            onSharedFailure = { reset() },
        ) {
            state.value = CheckState.ReadyToSet
        }
    }

    companion object {
        const val PASSCODE_LENGTH = 6
    }
}
