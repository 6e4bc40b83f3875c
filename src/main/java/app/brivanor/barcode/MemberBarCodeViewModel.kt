/*
 * Holds the repo and two lazily created observables, each built on first access. pendingState
 * carries Defaults signals and resultState carries LoadingState updates.
 */
package app.brivanor.barcode

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import app.livedata2.ObservableValue

@StabilityInferred(parameters = 0)
class MemberBarCodeViewModel(
    val repo: MemberBarCodeRepo
) : ViewModel() {

    val pendingState: Lazy<ObservableValue<Defaults>> = lazy { ObservableValue<Defaults>() }
    val resultState: Lazy<ObservableValue<LoadingState>> = lazy { ObservableValue<LoadingState>() }
}
