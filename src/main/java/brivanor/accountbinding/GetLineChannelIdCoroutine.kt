/*
 * Fetches the line channel id through the view model's repository and, only when it is non-empty,
 * posts a GoToLineBindingEvent to pendingEvent. Any thrown error is reported only if
 * showErrorAlert is true, and lineBindingInProgress is reset to false on every exit path.
 */
package brivanor.accountbinding

import app.rx.ErrorHandler
import com.torlanix.brivanor.accountbinding.AccountBindingViewModel

internal suspend fun AccountBindingViewModel.getLineChannelIdCoroutine(showErrorAlert: Boolean) {
    try {
        val lineChannelId = repository.fetchLineChannelId()
        if (lineChannelId.isNotEmpty()) {
            pendingEvent.value = AccountBindingViewModel.BindingEvent.GoToLineBindingEvent(
                lineChannelId
            )
        }
    } catch (error: Throwable) {
        if (showErrorAlert) {
            ErrorHandler.handleError(error)
        }
    } finally {
        lineBindingInProgress.value = false
    }
}
