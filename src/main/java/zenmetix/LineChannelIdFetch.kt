/*
 * Collects the LINE OA channel info for the configured shop into LineChannelIdCollector. Any
 * throwable from the request or the collection is caught, so the caller never sees it. logErrors
 * decides whether the failure goes to ErrorHandler or is dropped.
 */
package zenmetix

import com.torlanix.base.config.ConfigManager
import app.rx.ErrorHandler
import kotlinx.coroutines.CoroutineScope

class LineChannelIdFetch(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModel
) {
    suspend fun fetch(host: CoroutineScope) {
        runCatching {
            val source = viewModel.repo
            val shopId = ConfigManager.getShopId()
            val fetchFlow = lineOAChannelInfoFlow(shopId)
            fetchFlow.collect(LineChannelIdCollector(viewModel))
        }.onFailure { throwable ->
            if (logErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }
}
