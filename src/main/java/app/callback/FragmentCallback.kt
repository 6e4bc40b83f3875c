package app.callback

import analytics.AnalyticsTracker
import app.order.AddToCartCallback
import app.order.SortOrder
import app.order2.OrderItem
import com.torlanix.search.result.SearchResultFragment

/**
 * Applies the sort order chosen in the order sheet of the search result page (opened by
 * ResultClickListener): the choice is tracked, shown on the order button through the sort option,
 * and set on the query options, whose new value makes SearchQueryUpdater reload the results.
 * The chosen order must be a SortOrder (the sheet lists FilterTypeSource's types), or the cast throws.
 */
class FragmentCallback(private val fragment: SearchResultFragment) : AddToCartCallback {
    override fun onAddToCart(orderItem: OrderItem) {
        val order = orderItem as SortOrder
        AnalyticsTracker.getInstance().trackSort(
            order.orderType,
            fragment.getString(com.torlanix.base.R.string.fa_search)
        )
        val viewModel = fragment.viewModel
        viewModel.sortOptionLive.value = order
        // A copy is set, so the live data notifies its observers with the new order.
        viewModel.queryOptionsLive.value = viewModel.queryOptionsLive.value.copy(order = order)
    }
}
