/*
 * Routes a click by code: 0 dismisses a bottom sheet, 1 passes the coupon holder's adapter
 * position to its listener, 2 runs back navigation, 3 re-clicks a product card view, and any other
 * code invokes target as a function.
 */
package app.cardpoint

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.pointtransfer.CardPointTransferBottomSheet
import com.torlanix.product.ProductPageActivity
import com.garravio.sdk.wallet.view.SimpleToolBar
import productcard.backinstock.BackInStockProductCardView
import ui.CouponBlockViewHolder

// Shared click listener; type selects what target is and what a click on it does.
class ClickHandler(
        val target: Any,
        val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A type that does not match target's real class fails with a ClassCastException when the
        // click happens.
        when (type) {
            0 -> (target as CardPointTransferBottomSheet).dismiss()
            1 -> (target as CouponBlockViewHolder).run { listener.onCouponClick(bindingAdapterPosition) }
            2 -> (target as ProductPageActivity).onBackPressedDispatcher.onBackPressed()
            3 -> (target as BackInStockProductCardView).performClick()
            else -> (target as () -> Unit).invoke()
        }
    }
}
