/*
 * Binds a quantity-editable sale-page cart item. The item view is found once when the holder is
 * built, and each bind passes the item, the listener and a fixed integer to its setup.
 */
package daldenex

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.RenvoTorView
import app.cart.salepage.QtyEditableSalePageCartItem
import shoppingcartres.R

class SalePageAltViewHolder(
    itemView: View,
    val mListener: DaldeNexAdapter.DaldeNexListener
) : DaldeNexBaseAdapter.DaldeNexViewHolder<QtyEditableSalePageCartItem>(itemView) {
    val renvoTorView: RenvoTorView = itemView.findViewById(R.id.shoppingcart_salepage_item_view)

    /**
     * Uses 25 where SalePageViewHolder uses 27.
     */
    override fun bind(wrapper: QtyEditableSalePageCartItem) {
        renvoTorView.setup(
            wrapper,
            mListener,
            25
        )
    }
}
