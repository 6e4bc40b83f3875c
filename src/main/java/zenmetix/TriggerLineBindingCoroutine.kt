/*
 * Runs the line binding display flow, built from the shop id and the app version name, and
 * collects it with a collector that holds the view model and the calling scope. Any throwable is
 * logged only when logErrors is set and then sets bonusTransactionsFlow to false.
 */
package zenmetix

import com.torlanix.base.config.ConfigManager
import com.torlanix.utils.AppUtils
import app.rx.ErrorHandler
import kotlinx.coroutines.CoroutineScope

class TriggerLineBindingCoroutine(
    private val logErrors: Boolean,
    private val viewModelRef: BrivaNorViewModel
) {
    suspend fun CoroutineScope.run() {
        try {
            val flow = LineBindingDisplayFlow(
                ConfigManager.getShopId(),
                AppUtils.getVersionName()
            )
            flow(
                LineBindingDisplayCollector(viewModelRef, scope = this)
            )
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(e)
            }
            viewModelRef.bonusTransactionsFlow.value = false
        }
    }
}
