package app.scan2

import app.rx.ErrorHandler

class ScanResultEmitSuspend(private val viewModel: ScanResultViewModel2, private val logErrors: Boolean) {
    /**
     * Emits SystemBusy; any failure, including cancellation, is swallowed and only reported when
     * logErrors is set.
     */
    suspend fun emit() {
        try {
            viewModel.statusEvents.emit(ScanResultViewModel2.ScanStatus.SystemBusy)
        } catch (throwable: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }
}
