/*
 * Maps each LoadingState to the fragment's progress bar: enabled shows it and otherwise it is
 * gone. Each new state replaces whatever the previous one set.
 */
package app.brivanor.barcode

import android.view.View
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment

class ProgressVisibilityLambda(private val fragment: MemberBarCodeDialogFragment) : Function1<LoadingState, Unit> {

    override fun invoke(loadingState: LoadingState): Unit {
        if (loadingState.enabled) {
            fragment.progressBar.setVisibility(View.VISIBLE)
        } else {
            fragment.progressBar.setVisibility(View.GONE)
        }
    }
}
