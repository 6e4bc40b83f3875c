package sidebar2

import android.util.Log
import app.image.CrashLogger

/**
 * Handles errors during sidebar data loading: logs and records the error, then
 * notifies the callback of the failure if requestCount is behind retryCount.
 *
 * @property state SidebarRepo instance managing request count tracking
 * @property callback SidebarCallbacks implementation for UI updates
 */
class SidebarLoadErrorHandler(
    private val state: SidebarRepo,
    private val callback: SidebarRepo.SidebarCallbacks
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        Log.e("bff/loadSidebar", "getSidebarData error:  " + throwable.message, throwable)
        CrashLogger.instance.recordException(throwable)
        // requestCount catches up to retryCount, so onFailed fires once per batch of dispatched
        // sections, not once per error.
        if (state.requestCount < state.retryCount) {
            state.requestCount = state.retryCount
            callback.onFailed()
        }
    }
}
