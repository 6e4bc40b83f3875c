/*
 * Fetches the account's cellphone binding and picks the next screen: a cellphone with a password
 * set posts a reset-password state, and any other result refreshes another live value. Failures
 * are logged when enabled and shown as an API error, and the progress bar is hidden in every
 * outcome.
 */
package zenmetix

import app.livedata.refreshIfObserved
import app.rx.ErrorHandler
import api.WebApiClient
import kotlinx.coroutines.CoroutineScope
import member.settings.state.GoToResetPasswordPage
import member.settings.state.ShowApiError
import member.settings.state.ShowProgressBar

class CellPhoneInfoLoader(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModel,
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        try {
            val cellphone =
                WebApiClient.getAccountBindingStatus()?.data?.cellphone
            // A null isSetPassword counts as not set, and a missing country code or number is sent
            // as an empty string.
            if (cellphone != null && cellphone.isSetPassword == true) {
                viewModel.fourthLazy.value.postValue(
                    GoToResetPasswordPage(
                        cellphone.countryCode ?: "",
                        cellphone.cellphone ?: ""
                    )
                )
            } else {
                viewModel.fifthLazy.value.refreshIfObserved()
            }

        } catch (e: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(e)
            }
            viewModel.accountSettingsFlow.postValue(ShowApiError(false))
        } finally {
            viewModel.eventQueue.postValue(ShowProgressBar(false))
        }
    }
}
