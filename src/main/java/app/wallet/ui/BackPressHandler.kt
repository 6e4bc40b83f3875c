package app.wallet.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Disables [callback], runs the optional [onCancel] action and, unless [fromSystem] is set,
 * forwards the back press to the activity's dispatcher.
 */
internal class BackPressHandler(
    private val callback: OnBackPressedCallback,
    private val onCancel: (() -> Unit)?,
    private val fromSystem: Boolean,
    private val fragment: Fragment,
) : () -> Unit {
    /**
     * Order matters: the callback is disabled before re-dispatching, otherwise the dispatcher
     * would deliver the press back to this same callback.
     */
    override fun invoke() {
        callback.isEnabled = false
        onCancel?.invoke()
        if (!fromSystem) {
            // Skipped when the system already handled the press, so it is not dispatched twice.
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
