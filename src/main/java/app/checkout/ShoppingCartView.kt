/*
 * Screen-side contract that the cart logic drives: progress and loading states, list updates,
 * shipping-limit and error notices, dialogs, loyalty points, quantity changes and checkout
 * navigation.
 */
package app.checkout

import android.content.Context
import android.content.DialogInterface
import app.ui.listeners.LoyaltyPointFooterDataWrapper
import cart.footer.ShippingFooter
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import app.shoppingcart.promotion.NextStepAlertWrapper as NextStepAlert2
import shoppingcart.salepage.SalePageSpec
import shoppingcart.salepage.SalePageCartItem
import java.math.BigDecimal

interface ShoppingCartView {
    /**
     * The context is nullable, so callers must handle a screen that has no context.
     */
    fun getContext(): Context?
    fun showToast(resId: Int, tag: String)
    fun showProgress()
    fun hideProgress()
    fun hideLoadingViews()
    fun showLoading()
    fun logError(tag: String?, tr: Throwable?)
    /**
     * This and removeItem both take the row plus an action string, a size and a position.
     */
    fun traceInsertItem(wrapper: SalePageCartItem, action: String, size: Int, position: Int)
    fun removeItem(wrapper: SalePageCartItem, action: String, size: Int, position: Int)
    /**
     * It takes an ArrayList rather than a List, so callers must pass that concrete type.
     */
    fun updateCartList(salePages: ArrayList<SalePageSpec>)
    /**
     * Called once the rows from updateCartList are in place.
     */
    fun onCartItemsUpdated()
    fun showPromotionDialog(nextStepAlert: NextStepAlert2)
    fun showUnderShippingLimit(shippingMinPrice: BigDecimal)
    fun showOverShippingLimit(needToBuy: BigDecimal)
    fun showCannotShipping()
    fun showNotSelectedShipping()
    fun showNoSpaceError()
    fun hideNoSpaceError()
    fun showApiError(tag: String?)
    /**
     * giftAlarm is a CompletionListener, the same interface that FavoriteAddAction implements.
     */
    fun showGiftAlarm(position: Int, giftAlarm: app.callback.CompletionListener)
    fun onUnReachPurchaseExtraAmount(purchaseExtraAmount: BigDecimal)
    fun showBubbleHint(tag: String)
    fun hideBubbleHint()
    /**
     * Second argument reloads the cart when the loyalty point choice changes.
     */
    fun setLoyaltyPointData(loyaltyPointData: LoyaltyPointFooterDataWrapper, position: LoyaltyPointUpdateReference)
    fun updateQty(position: Int, qty: SalePageCartItem)
    fun openRedirectUrl(url: String)
    fun showCouponReceiveSuccess()
    fun openActivityHelper()
    fun showDeleteDialog(wrapper: SalePageCartItem, position: Int, size: Int)
    fun enableNextStep()
    fun disableNextStep()
    fun goToCheckout(shoppingCart: ShoppingCartV4?)
    fun showShoppingCart(shoppingCart: ShoppingCartV4)
    /**
     * Shown for a system-busy return code; the info may be null.
     */
    fun showSystemBusyDialog(task: prilavik.ui.ReturnCodeInfo?)
    /**
     * It takes the same TelreMex list type that SoldOutRemoveListener works through.
     */
    fun showSoldOutDialog(salePages: List<TelreMex>)
    fun getCheckoutHelper(): ShippingFooter
    /**
     * Both listeners are non-null; listeners in this package such as RetryListener and
     * RemoveSaleItemListener match this type.
     */
    fun showConfirmDialog(tag: String, positiveListener: DialogInterface.OnClickListener, negativeListener: DialogInterface.OnClickListener)
    /**
     * action may be null, which gives a message dialog with no click handler.
     */
    fun showMessageDialog(tag: String, action: DialogInterface.OnClickListener?)
}
