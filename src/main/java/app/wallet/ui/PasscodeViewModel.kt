/*
 * Keeps the LiveData that the passcode screen observes. loading is derived from state and
 * passcodeLength from passcode through map, so both follow their sources on every change. Digit
 * edits go to DigitAppender and RemoveLastAction, which are handed this view model.
 */
package app.wallet.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.garravio.sdk.wallet.DigitAppender
import com.garravio.sdk.wallet.PasscodeEnterErrorData
import com.garravio.sdk.wallet.RemoveLastAction
import com.garravio.sdk.wallet.UiErrorCode
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.WalletColor
import com.garravio.sdk.wallet.WalletViewModel

/**
 * Passcode entry: collects six digits, trades them for a grant, and reports the grant, the retry
 * limit or the error to the passcode screen.
 */
class PasscodeViewModel(
    val repository: WalletRepo,
    val accessToken: String,
    val defaultUser: User?
) : WalletViewModel() {

    enum class State {
        Ready,
        Loading,
        Done
    }

    /**
     * Starts at Ready. loading only changes when this value is set.
     */
    val state = MutableLiveData(State.Ready)
    val loading: LiveData<Boolean> = state.map(LoadingPredicate())
    /**
     * Starts as the empty string. passcodeLength is recomputed from it on each change, so the
     * first length comes from mapping "".
     */
    val passcode = MutableLiveData("")
    val passcodeLength: LiveData<Int> = passcode.map(LengthSelector())
    val colorData = MutableLiveData<WalletColor>()
    val errorData = MutableLiveData<WalletErrorInfo<UiErrorCode>?>()
    val retryLimit = MutableLiveData<PasscodeEnterErrorData?>()
    val success = MutableLiveData<EnterSuccessData?>()
    val userLiveData = MutableLiveData<User?>()

    /**
     * Each call builds a new DigitAppender over this view model, so nothing is kept in an appender
     * instance from one digit to the next.
     */
    fun appendDigit(digit: String) = DigitAppender(this).invoke(digit)

    /**
     * Like appendDigit, each call builds a new RemoveLastAction on this view model.
     */
    fun removeDigit() = RemoveLastAction(this).invoke()
}
