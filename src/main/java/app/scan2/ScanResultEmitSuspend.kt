/*
 * Emits SystemBusy on the view model's statusEvents; any throwable is caught and goes to
 * ErrorHandler only when logErrors is true.
 */
package app.scan2

import app.rx.ErrorHandler

class ScanResultEmitSuspend(private val viewModel: BarcodeScannerViewModel, private val logErrors: Boolean) {
    suspend fun emit() {
        try {
            viewModel.statusEvents.emit(BarcodeScannerViewModel.ScanStatus.SystemBusy)
        } catch (throwable: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(throwable)
            }
        }
    }
}
