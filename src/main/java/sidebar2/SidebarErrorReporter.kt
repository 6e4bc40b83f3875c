package sidebar2

import app.image.CrashLogger

/**
 * Records the error with CrashLogger and notifies the callback of the failure
 * if requestCount is behind retryCount.
 *
 * @property state SidebarRepo state manager
 * @property callback SidebarCallbacks implementation for UI updates
 */
class SidebarErrorReporter(
    private val state: SidebarRepo,
    private val callback: SidebarRepo.SidebarCallbacks
) : Function1<Throwable, Unit> {

    override fun invoke(t: Throwable) {
        // Unlike SidebarLoadErrorHandler, this records the error without writing to the Android
        // log.
        CrashLogger.instance.recordException(t)
        if (state.requestCount < state.retryCount) {
            state.requestCount = state.retryCount
            callback.onFailed()
        }
    }
}
