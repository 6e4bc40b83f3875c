package app.ui.scrollbar

import app.rx.ErrorHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Computes the indicator anchors on [Dispatchers.Default] and stores them in
 * [IndexBarState.indexes]; failures are reported when [reportErrors] is set.
 */
class SetupDataListCoroutine(
    private val reportErrors: Boolean,
    private val controller: IndexBarState,
    private val indexes: List<IndexItem>
) {
    suspend fun run() {
        try {
            // The anchors are computed off the caller's thread, but the state is assigned back in
            // the caller's context.
            controller.indexes.value = withContext(Dispatchers.Default) {
                BuildIndicatorsCoroutine(controller, indexes).run()
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }
}
