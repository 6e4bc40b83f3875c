/*
 * One click listener whose kind picks the action. Kind 0 collapses an ExpandCollapseController,
 * kind 1 opens the shopping cart from a CouponDetailView, and any other value clears and focuses a
 * LoyaltyPointDialog's redeem field and asks for the soft keyboard. target is cast for its kind,
 * so a mismatched pair throws ClassCastException on click.
 */
package app.category2

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.coupon5.CouponDetailView
import app.ui.listeners.LoyaltyPointDialog
import router.ShoppingCartNavigator

internal class ScrimClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ExpandCollapseController).let { controller ->
                val animator = controller.alphaAnimator
                // This is the same guard as the controller's own scrim click: with no fade yet, or
                // one still running, the click is ignored.
                if (animator != null && !animator.isRunning) {
                    controller.collapse()
                }
            }
            1 -> (target as CouponDetailView).let {
                ShoppingCartNavigator(it.context).openShoppingCart()
            }
            else -> (target as LoyaltyPointDialog).let { dialog ->
                dialog.redeemPriceEditText.setText("")
                // The field takes focus first, since the keyboard request is made for that field.
                dialog.redeemPriceEditText.requestFocus()
                (dialog.context.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                    .showSoftInput(dialog.redeemPriceEditText, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
