/*
 * Hides the soft keyboard, then shows a message dialog whose button listener is built from the
 * given positive-action request.
 */
package app.search3

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.dialogs.AlertDialogHelper
import app.startup3.InvokeClickListener
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment

class HideKeyboardDialogLambda(
    private val fragment: CouponSelectorFragment,
    private val view: View,
) : (DialogWithPositiveAction) -> Unit {
    override fun invoke(dwc: DialogWithPositiveAction) = with(dwc) {
        // Only the focused view supplies the window token needed to hide the keyboard; without
        // focus or the input service, hiding is skipped and the dialog still shows.
        val v = view.findFocus()
        val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (v != null && imm != null) {
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
        AlertDialogHelper.showMessageDialog(
            view.context,
            dialogMessage,
            InvokeClickListener(dwc, 1)
        )
    }
}
