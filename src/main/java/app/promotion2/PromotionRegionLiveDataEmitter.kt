/*
 * Fetches promotion additional info and emits its prompt message into a LiveData scope, or an
 * empty string when the message is missing.
 */
package app.promotion2

import android.view.View
import androidx.lifecycle.LiveDataScope
import kotlin.coroutines.cancellation.CancellationException
import api.WebApiClient
import app.rx.ErrorHandler

class PromotionRegionLiveDataEmitter (
    private val logError: Boolean,
    private val typeId: Int,
    private val subId: Int,
    private val loadingView: View
) {
    suspend fun emit (liveDataScope: LiveDataScope<String>) {
        try {
            val result = WebApiClient.getPromotionAdditionalInfo(typeId, subId)
            val prompt =
                result.data?.prompt?.message ?: ""
            liveDataScope.emit(prompt)
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine stops; other errors are swallowed and
            // logged only when logError is set.
            if (throwable is CancellationException) throw throwable
            if (logError) {
                ErrorHandler.handleError(throwable)
            }
        } finally {
            // The loading view is hidden on success, error and cancellation alike.
            loadingView.visibility = View.GONE
        }
    }
}
