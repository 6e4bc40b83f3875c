/*
 * Operations offered to the cart screen: row selection, removal and favorites, spec and delivery
 * choices, saved-state restore, lifecycle hooks, totals, next-step handling and release.
 */
package app.checkout

import android.os.Bundle
import app.shoppingcart.promotion.NextStepAction
import com.torlanix.data.model.shoppingcart.v4.SelectedDeliveryPeriod
import com.torlanix.data.model.shoppingcart.v4.SelectedMaxDeliveryCount
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import shoppingcart.salepage.SalePageSpec
import shoppingcart.salepage.SalePageCartItem

interface ShoppingCartCallbacks {

    fun selectSalePage(wrapper: SalePageCartItem)

    fun removeSalePage(salePageId: Int)

    fun toggleSelection(wrapper: SalePageCartItem)

    fun checkItem(wrapper: SalePageCartItem)

    /**
     * The bundle is nullable, so implementations must cope with having no saved state.
     */
    fun restoreState(bundle: Bundle?)

    fun onResume()

    fun refresh()

    fun removeItem(position: Int, wrapper: SalePageCartItem)

    fun moveToFavorite(position: Int, wrapper: SalePageCartItem)

    fun traceAddFavorite(position: Int, wrapper: SalePageCartItem)

    fun selectSpec(position: Int, parcelSalePage: SalePageSpec)

    fun setMaxDeliveryCount(maxDeliveryCount: SelectedMaxDeliveryCount)
    fun setDeliveryPeriod(deliveryPeriod: SelectedDeliveryPeriod)

    fun reset()

    fun setAllSelected(all: Boolean)

    /**
     * The result is nullable, so callers must handle the case where there is no cart.
     */
    fun getShoppingCart(): ShoppingCartV4?

    fun onCheckoutClick()

    /**
     * overrideIndices is vararg, so a call with no arguments passes an empty array.
     */
    fun getTotalCount(vararg overrideIndices: Int): Int

    fun handleNextStep(nextStepAction: NextStepAction, value: String)

    fun release()
}
