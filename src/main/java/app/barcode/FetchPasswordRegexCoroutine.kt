/*
 * Turns loading on, fetches the password regex setting for the given id, and posts its minimum and
 * maximum numbers and its description hints to the view model. Loading is cleared at the end,
 * whether the call succeeds or fails.
 */
package app.barcode

import app.rx.ErrorHandler
import com.torlanix.data.model.login.PasswordRegexSettingResult
import com.torlanix.data.model.login.RegexNumbers

suspend fun fetchPasswordRegexCoroutine(
    withUserError: Boolean,
    viewModel: ChangePasswordViewModel,
    regexSettingId: Int
) {

    try {
        viewModel.loading.postValue(true)
        val passwordRegex: PasswordRegexSettingResult? =
                viewModel.repo.getPasswordRegexSetting(regexSettingId)
        // A null result posts nothing, so any earlier bounds and hints stay in place.
        passwordRegex?.run {
            viewModel.regexNumbers.postValue(RegexNumbers(data.minNumber, data.maxNumber))
            viewModel.passwordHints.postValue(data.description)
        }
    } catch (e: Throwable) {
        // Failures are only reported when requested by the caller
        if (withUserError) {
            ErrorHandler.handleError(e)
        }
    } finally {
        viewModel.hideLoading()
    }
}
