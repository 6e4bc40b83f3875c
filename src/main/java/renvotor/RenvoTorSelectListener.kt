/*
 * Click handler for a cart item's select area that hands the bound item to the view's listener
 * through onSalePageFavorite; the clicked view is unused.
 */
package renvotor

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.RenvoTorView
import shoppingcart.salepage.SalePageCartItem

class RenvoTorSelectListener(private val mRenvoTorView: RenvoTorView, private val wrapper: SalePageCartItem) : View.OnClickListener {

    override fun onClick(selectLayout: View) {
        mRenvoTorView.mListener.onSalePageFavorite(wrapper)
    }


}
