package app.login

import app.rx.ErrorHandler
import com.torlanix.data.model.login.PasswordRegexSettingResult
import com.torlanix.data.model.login.RegexNumbers

/**
 * Loads the password rule for regexType into the view model's live data; a failure is swallowed
 * and logged only when logErrors is set.
 */
class PasswordRegexSettingFetch(
    private val viewModel: LoginMainActivityViewModel,
    private val regexType: Int,
    private val logErrors: Boolean,
) {
    suspend fun fetchPasswordRegexSetting() {
        try {
            viewModel._isSocialLoginEnabled.postValue(true)
            val passwordRegexSettingResult: PasswordRegexSettingResult? =
                viewModel.passwordRepo.getPasswordRegexSetting(regexType)
            passwordRegexSettingResult?.let {
                viewModel._regexNumbers.postValue(RegexNumbers(it.data.minNumber, it.data.maxNumber))
                viewModel._socialTokens.postValue(it.data.description)
            }
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(e)
            }
        } finally {
            // Runs on success, null result and failure alike, so the flag raised before the
            // request is always lowered.
            viewModel._isSocialLoginEnabled.postValue(false)
        }
    }
}
