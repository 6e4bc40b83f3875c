/*
 * Click handler for a cart item's delete area that hands the bound item to the view's listener
 * through onSalePageClicked.
 */
package renvotor

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.RenvoTorView
import shoppingcart.salepage.SalePageCartItem

class RenvoTorDeleteListener(private val renvoTorView: RenvoTorView, private val wrapper: SalePageCartItem) : View.OnClickListener {
    override fun onClick(deleteLayout: View) {
        renvoTorView.mListener.onSalePageClicked(wrapper)
    }
}
