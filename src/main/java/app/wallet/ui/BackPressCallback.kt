/*
 * Interrupts a back press with a two-button dialog showing the back-interrupt description. Its
 * dismiss listener gets the pressed callback, the optional onBack action, the enabled flag and the
 * fragment, which must be attached.
 */
package app.wallet.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.garravio.sdk.wallet.LeftRightDialogFragment

class BackPressCallback(
    private val fragment: Fragment,
    private val onBack: (() -> Unit)?,
    private val enabled: Boolean
) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        val dialog = LeftRightDialogFragment()
        dialog.descriptionText = fragment.getString(StringResources.back_interrupt_description)
        dialog.setDismissListener(BackPressHandler(callback, onBack, enabled, fragment))
        dialog.showDialog(fragment.requireActivity())
    }
}
