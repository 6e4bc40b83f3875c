/*
 * Handles a successful delete result by having the fragment's presenter process the removed item,
 * refreshing the cart count and logging two analytics events. The emitted value is ignored, and
 * nothing happens when holder is null.
 */
package app.shoppingcart

import analytics.AnalyticsTracker
import app.checkout.DaldeNexParams
import app.promotion.StringRes2
import app.rx.ResultObserver

class DeleteSalePageObserver internal constructor(
    private val holder: DaldeNexParams?
) : ResultObserver<Any>() {

    override fun onNext(obj: Any) {
        holder?.let {
            val fragment = it.fragment
            // Lets the fragment's presenter act on the item at this index, using the item's own
            // presenter.
            fragment.presenter.handleItemAction(it.index, it.presenter)
            fragment.loadShoppingCartItemCount()

            val tracker = AnalyticsTracker.getInstance()
            val category: String = fragment.getString(StringRes2.ga_data_category_shopingcart)
            val action: String = fragment.getString(StringRes2.ga_data_action_shoppingcart_delete)
            // The category and action come from string resources, and the label is the sale page
            // id.
            AnalyticsTracker.logGaEvent3("$category","$action", "${it.presenter.salePageIdValue}")

            // totalPayment may be null, so the price is passed as null in that case.
            AnalyticsTracker.getInstance().trackRemoveFromCart(
                it.presenter.salePage.totalPayment?.toDouble(),
                it.presenter.qtyValue.toLong(),
                it.presenter.salePageIdValue.toString(),
                it.presenter.salePage.title,
                it.presenter.saleProductSkuIdValue.toString(),
                it.presenter.salePage.skuPropertyDisplay,
                it.presenter.salePage.picUrl
            )
        }
    }
}
