package cartcheck

import android.os.Bundle
import app.shoppingcart.promotion.NextStepAction
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import shoppingcart.salepage.SalePageSpec
import shoppingcart.salepage.SalePageCartItem

/**
 * What the cart screen asks of its presenter (app.checkout.ShoppingCartPresenter).
 */
interface CheckSalePagePresenter {
    fun setDeliveryPeriod(selectedDeliveryPeriod: SelectedDeliveryPeriod)

    /** Index of the last row whose view type is one of the given types, or -1. */
    fun getTotalCount(vararg types: Int): Int

    /** Claims all e-coupons of the shop, then reloads the cart. */
    fun refresh()

    fun removeWrapper(wrapper: SalePageCartItem)

    fun loadCart(bShowLoading: Boolean)

    fun onItemPointsPayAction(position: Int, wrapper: SalePageCartItem)

    fun insertWrapper(index: Int, wrapper: SalePageSpec)

    fun restoreCart()

    fun deleteItem(position: Int)

    fun handleItemAction(eAction: Int, wrapper: SalePageCartItem)

    fun increaseQty(wrapper: SalePageCartItem)

    fun updateMaxDeliveryCount(selectedMaxDeliveryCount: SelectedMaxDeliveryCount)

    fun checkout()

    fun getShoppingCart(): ShoppingCartV4?

    fun decreaseQty(wrapper: SalePageCartItem)

    fun updatePointsPay(position: Int, wrapper: SalePageCartItem)

    fun onActionClick(action: NextStepAction, path: String?)

    fun restoreState(savedInstanceState: Bundle?)

    fun refreshFromState()

    fun reloadShoppingCart()
}
