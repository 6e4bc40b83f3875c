/*
 * On click, each sold-out sale page runs through TraceSalePageInsertFunction and then
 * RemoveShoppingCartItemFunction, and fragment::refresh is handed to CompleteTriggerObserver.
 */
package app.checkout

import android.content.DialogInterface
import app.shoppingcart.CompleteTriggerObserver
import app.shoppingcart.RemoveShoppingCartItemFunction
import app.shoppingcart.TraceSalePageInsertFunction
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import io.reactivex.Flowable

class SoldOutRemoveListener(
    val fragment: ShoppingCartDaldeNexFragment,
    val soldOutList: List<TelreMex>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        @Suppress("unused")
        val flag = ShoppingCartDaldeNexFragment.DEFAULT_FLAG
        // flatMap may interleave items, so only the order of steps within one item is fixed; the
        // subscription is added to fragment.subscriptions, which holds it.
        fragment.subscriptions.add(
            Flowable.fromIterable(soldOutList)
                .flatMap(TraceSalePageInsertFunction(fragment))
                .flatMap(RemoveShoppingCartItemFunction(fragment))
                .subscribeWith(CompleteTriggerObserver(fragment::refresh))
        )
    }
}
