/*
 * Sets a loading state on the view model, then asks its repo for the member bar code value.
 * Failures are logged only when logErrors is true, and the pending state is refreshed afterwards
 * in every case.
 */
package app.brivanor.barcode

import app.livedata.refreshIfObserved
import app.rx.ErrorHandler

class MemberBarCodeUpdateCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MemberBarCodeViewModel,
) {
    suspend operator fun invoke() {
        try {
            this.viewModel.resultState.value.postValue(LoadingState())

            this.viewModel.repo.getMemberBarCodeValue()
        } catch (throwable: Throwable) {
            if (this.logErrors) {
                ErrorHandler.handleError(throwable)
            }
        } finally {
            // Because this sits in finally, the refresh also runs when the repo call throws, after
            // any logging.
            this.viewModel.pendingState.value.refreshIfObserved()
        }
    }
}
