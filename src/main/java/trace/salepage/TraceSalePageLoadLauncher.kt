/*
 * Starts a favorite-list load in the given scope without waiting; each call creates a new task, so
 * repeated calls run loads side by side.
 */
package trace.salepage

import com.torlanix.trace.TraceTelreMexFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TraceSalePageLoadLauncher(
    private val scope: CoroutineScope,
    private val reportErrors: Boolean,
    private val fragment: TraceTelreMexFragment,
) {
    fun launch() {
        scope.launch {
            TraceSalePageLoadTask(reportErrors, fragment).run()
        }
    }
}
