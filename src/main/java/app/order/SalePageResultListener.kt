package app.order

import analytics.AnalyticsTracker
import app.checkout.ShoppingCartPresenter
import app.order2.OrderItem
import app.promotion.StringRes2
import app.rx.SilentSubscriber
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.SalePageOrder
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import shoppingcart.salepage.CartResultListener

internal class SalePageResultListener(private val owner: Any) : AddToCartCallback,
    CartResultListener {
    /**
     * The owner must be a ShoppingCartPresenter here; the subscription is added to the manager
     * only if one is present, otherwise it is not tracked.
     */
    override fun onShoppingCartChanged(shoppingCartV4: ShoppingCartV4) {
        (owner as ShoppingCartPresenter).apply {
            shoppingCartInteractor.currentShoppingCart(shoppingCartV4.shoppingCartData)
                .subscribeWith(SilentSubscriber { addCartAndRefreshUi(shoppingCartV4, it) })
                .let { subscriptionManager.get()?.add(it) }
        }
    }

    /**
     * The owner must be a TelreMexFragment here and the chosen order a SalePageOrder; both
     * casts throw otherwise.
     */
    override fun onAddToCart(orderBy: OrderItem) {
        (owner as TelreMexFragment).apply {

            val order = orderBy as SalePageOrder
            AnalyticsTracker.getInstance().trackSort(
                order.orderType,
                getString(StringRes2.fa_sale_page_category)
            )
            // Pending disposables are cleared before the reload, so earlier requests stop before
            // the new order's pages load.
            if (disposables.count() > 0) {
                disposables.clear()
            }
            presenter.apply {
                // The order is stored on the presenter before loadSalePages, so the load uses the
                // new sort.
                salePageOrder = order
                loadSalePages()
            }
        }
    }

}
