package app.order

import analytics.AnalyticsTracker
import app.checkout.ShoppingCartPresenter
import app.order2.OrderItem
import app.promotion.StringRes2
import api2.ApiReturnCode
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.SalePageOrder
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import shoppingcart.salepage.CartResultListener

internal class SalePageResultListener(private val owner: Any) : AddToCartCallback,
    CartResultListener {
    /**
     * The owner must be a ShoppingCartPresenter here; the returned cart is stored and shown
     * according to its return code.
     */
    override fun onSuccess(shoppingCartV4: ShoppingCartV4) {
        (owner as ShoppingCartPresenter).apply {
            handleReturnCode(ApiReturnCode.from(shoppingCartV4.returnCode), shoppingCartV4)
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
            if (disposables.disposables.size() > 0) {
                disposables.clear()
            }
            presenter.apply {
                // The order is stored on the presenter before refresh, so the load uses the new
                // sort.
                category = order
                refresh()
            }
        }
    }

}
