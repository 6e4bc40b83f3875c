/*
 * Logs out through the login API and optionally sends failures to the shared error handler. It
 * refreshes the store-location flow whether or not logout succeeded.
 */
package zenmetix

import app.livedata.refreshIfObserved
import app.rx.ErrorHandler
import api.LoginApiProvider

internal suspend fun endSessionCoroutine(
    viewModel: BrivaNorViewModel,
    needToastErrorMsg: Boolean
) {
    try {
        LoginApiProvider.getLoginApiService().logout("text/html")
    } catch (e: Throwable) {
        if (needToastErrorMsg) {
            ErrorHandler.handleError(e)
        }
    } finally {
        viewModel.storeLocationFlow.refreshIfObserved()
    }
}
