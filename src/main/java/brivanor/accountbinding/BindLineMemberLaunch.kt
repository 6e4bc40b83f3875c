/*
 * Runs one LINE bind request for the view model, publishing the result as a pending event and
 * clearing the in-progress flag however it ends.
 */
package brivanor.accountbinding

import app.rx.ErrorHandler

import com.torlanix.brivanor.accountbinding.AccountBindingViewModel

class BindLineMemberLaunch(
    private val rethrowOnError: Boolean,
    private val viewModel: AccountBindingViewModel,
    private val lineToken: String,
) {
    suspend fun run() {
        try {
            val result = viewModel.repository.bindLineMember2(lineToken)
            viewModel.pendingEvent.value = AccountBindingViewModel.BindingEvent.ShowBindLineResultEvent(result)
        } catch (t: Throwable) {
            // Errors reach ErrorHandler only when rethrowOnError is set; otherwise they are
            // dropped and no event is sent.
            if (rethrowOnError) {
                ErrorHandler.handleError(t)
            }
        } finally {
            viewModel.lineBindingInProgress.value = false
        }
    }
}
