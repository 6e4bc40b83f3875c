package sidebar2

/**
 * Runs when sidebar data loading completes: notifies the callback of a failure
 * if requestCount is behind retryCount, then catches requestCount up.
 *
 * @property state SidebarRepo instance managing request count tracking
 * @property callback SidebarCallbacks implementation for UI updates
 */
class SidebarLoadCompletionHandler(
    private val state: SidebarRepo,
    private val callback: SidebarRepo.SidebarCallbacks
) : Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        // Shares the catch-up rule with the error handlers; whichever runs first reports the
        // failure and the others see equal counts.
        if (state.requestCount < state.retryCount) {
            state.requestCount = state.retryCount
            callback.onFailed()
        }
    }
}
