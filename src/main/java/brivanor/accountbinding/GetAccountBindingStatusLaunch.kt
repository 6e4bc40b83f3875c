/*
 * Loads binding states after a 100 ms delay and sets the view model's load state to success or API
 * error, clearing lineBindingInProgress at the end.
 */
package brivanor.accountbinding

import app.rx.ErrorHandler

import com.torlanix.brivanor.accountbinding.AccountBindingViewModel

import kotlinx.coroutines.delay

class GetAccountBindingStatusLaunch(
    private val rethrowOnError: Boolean,
    private val viewModel: AccountBindingViewModel,
) {
    suspend fun run() {
        try {
            delay(100)
            val nonPhoneBindingStates = viewModel.repository.fetchAccountBindingStates()
            // An empty list, as when the status response had no data, counts as an API error
            // rather than an empty success.
            viewModel.loadState.value = if (nonPhoneBindingStates.isEmpty()) {
                AccountBindingViewModel.LoadState.ApiErrorState
            } else {
                AccountBindingViewModel.LoadState.SuccessState(nonPhoneBindingStates)
            }
        } catch (t: Throwable) {
            if (rethrowOnError) {
                ErrorHandler.handleError(t)
            }
            // Every exception ends in ApiErrorState, whether or not it was passed to ErrorHandler.
            viewModel.loadState.value = AccountBindingViewModel.LoadState.ApiErrorState
        } finally {
            viewModel.lineBindingInProgress.value = false
        }
    }
}
