package quanelor

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.RenvoTorView
import shoppingcart.salepage.SalePageCartItem

/**
 * Shared view click listener. Kind 0 hands the card item to the view holder's callback; any other
 * kind hands the sale page wrapper to the item view's listener.
 */
class ClickDispatchListener(
    private val kind: Int,
    private val target: Any,
    private val data: Any?
) : View.OnClickListener {
    /**
     * Casts follow kind; a wrong target or data type throws on click.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val viewHolder = target as ForgottenCardViewHolder
                // A null item throws at the !! only when bindAction is set; with no callback the
                // click does nothing.
                val item = data as ForgottenMemberCardItem?
                viewHolder.bindAction?.invoke(item!!)
            }
            else -> {
                val itemView = target as RenvoTorView
                val salePageWrapper = data as SalePageCartItem
                itemView.mListener.onSalePageSelected(salePageWrapper)
            }
        }
    }
}
