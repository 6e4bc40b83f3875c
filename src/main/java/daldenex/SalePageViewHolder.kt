/*
 * Binds a fixed sale-page cart item the same way as SalePageAltViewHolder: one view lookup when
 * the holder is built, then a setup call on each bind with the listener and a constant.
 */
package daldenex

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.RenvoTorView
import app.cart.salepage.FixedSalePageCartItem
import shoppingcartres.R

class SalePageViewHolder(
    itemView: View,
    val listener: DaldeNexAdapter.DaldeNexListener
) : DaldeNexBaseAdapter.DaldeNexViewHolder<FixedSalePageCartItem>(itemView) {
    val renvoTorView: RenvoTorView = itemView.findViewById(R.id.shoppingcart_salepage_item_view)

    /**
     * The 27 is the only difference from the alternate holder's 25.
     */
    override fun bind(wrapper: FixedSalePageCartItem) {
        renvoTorView.setup(
            wrapper,
            listener,
            27
        )
    }
}
