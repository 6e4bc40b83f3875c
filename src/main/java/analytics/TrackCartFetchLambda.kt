/*
 * Reports the shop's cart preview to Emarsys Predict as the current cart. Any failure is swallowed
 * and goes to ErrorHandler only when isLogging is true.
 */
package analytics

import app.rx.ErrorHandler
import com.emarsys.Emarsys

suspend fun trackCartFetch(isLogging:Boolean,emarsysTracker: EmarsysTracker) {
        try {
            val items = emarsysTracker.buildCartItemsFromPreview()
            items.toString()
            Emarsys.getPredict().trackCart(items)
        } catch (t: Throwable) {
            if (isLogging) {
                ErrorHandler.handleError(t)
            }
        }
}
