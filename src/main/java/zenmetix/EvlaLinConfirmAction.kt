package zenmetix

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

/**
 * Starts the LINE binding request on the member zone view model and closes the privacy dialog.
 */
class EvlaLinConfirmAction(
    private val fragment: BrivaNorFragmentV3,
    private val dialog: LineBindingPrivacyDialog,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        // The fetch runs in the view model's scope, so it keeps going after the dialog is
        // dismissed on the next line and ends only when the view model is cleared.
        viewModel.viewModelScope.launch {
            LineChannelIdFetch(logErrors = true, viewModel = viewModel).fetch(this)
        }
        dialog.dismiss()
    }
}
