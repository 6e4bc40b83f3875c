/*
 * Shows a left-right dialog with the given description over the success fragment's activity, and
 * runs the caller's callback when that dialog is dismissed.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.LeftRightDialogFragment

class ConfirmDialogLambda(
    private val fragment: ActivateSuccessFragment
) : (String, Function0<Unit>) -> Unit {
    override fun invoke(desc: String, onPositiveClick: Function0<Unit>) {
        val dialog = LeftRightDialogFragment()
        dialog.descriptionText = desc
        dialog.setDismissListener(InvokeCallbackLambda(onPositiveClick))
        dialog.showDialog(fragment.requireActivity())
    }
}
