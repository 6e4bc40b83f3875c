/*
 * Loads the password regex setting for one regex type and posts its number range and description
 * into a LoginViewModel. As a suspend function type it can be passed wherever a CoroutineScope
 * block is expected. isSocialLoginEnabled is set true before the request and false in finally, so
 * it brackets the call on success and on failure.
 */
package app.login

import app.rx.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import com.torlanix.data.model.login.PasswordRegexSettingResult
import com.torlanix.data.model.login.RegexNumbers

class PasswordRegexSettingFetch(
    private val logErrors: Boolean,
    private val viewModel: LoginViewModel,
    private val regexType: Int,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; this just runs the fetch in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = fetchPasswordRegexSetting()

    suspend fun fetchPasswordRegexSetting() {
        try {
            viewModel.isSocialLoginEnabled.postValue(true)
            val passwordRegexSettingResult: PasswordRegexSettingResult? =
                viewModel.passwordSettingRepo.getPasswordRegexSetting(regexType)
            // A null result posts nothing, leaving the previous range and description in place.
            passwordRegexSettingResult?.let {
                viewModel.regexNumbers.postValue(RegexNumbers(it.data.minNumber, it.data.maxNumber))
                viewModel.socialTokens.postValue(it.data.description)
            }
        } catch (e: Throwable) {
            // Errors are reported only when logErrors is set; otherwise they are swallowed, and
            // the flag is still reset in finally.
            if (logErrors) {
                ErrorHandler.handleError(e)
            }
        } finally {
            viewModel.isSocialLoginEnabled.postValue(false)
        }
    }
}
