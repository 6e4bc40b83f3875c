/*
 * Routes one click to a handler on target chosen by kind: confirm a screenshot request dialog, run
 * a lambda, add the clicked order option to the cart, or fire a cart click.
 */
package app.screenshot

import android.view.View
import com.torlanix.base.screenshotdetect.ScreenshotRequestDialog
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import ui.radio.OrderRadioButton
import com.torlanix.ui.ProductBottomButton

// kind selects which click handler of target runs
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // target must be the type matching kind, or the cast throws ClassCastException; any kind
        // other than 0, 1 or 2 goes to the cart branch.
        when (kind) {
            0 -> {
                val dialog = target as ScreenshotRequestDialog
                // The dialog is dismissed even when it has no listener.
                dialog.listener?.onConfirm()
                dialog.dismiss()
            }
            1 -> (target as () -> Any?).invoke()
            2 -> {
                val fragment = target as OrderBottomSheetDialogFragment
                // If orderTypeHolder is null, the cast of v is never evaluated and only dismiss
                // runs.
                fragment.orderTypeHolder?.onAddToCart((v as OrderRadioButton).data)
                fragment.dismiss()
            }
            else -> (target as ProductBottomButton).onButtonClickListener.onCartClick()
        }
    }
}
