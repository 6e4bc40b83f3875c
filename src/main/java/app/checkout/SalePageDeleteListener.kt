/*
 * Dialog click listener that asks the presenter to delete one sale page. It converts salePageId
 * with toInt because deleteItem takes an Int; which is ignored.
 */
package app.checkout

import android.content.DialogInterface
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment

class SalePageDeleteListener(
    val fragment: ShoppingCartDaldeNexFragment,
    val salePage: TelreMex
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.presenter.deleteItem(salePage.salePageId.toInt())
    }
}
