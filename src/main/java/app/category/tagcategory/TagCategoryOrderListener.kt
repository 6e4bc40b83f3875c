package app.category.tagcategory

import analytics.AnalyticsTracker
import app.order.AddToCartCallback
import app.order2.OrderItem
import com.torlanix.category.SalePageOrder
import com.torlanix.category.tagcategory.TagCategoryFragment
import res.R

/**
 * Applies the sort order chosen in the order sheet to the tag category list: the choice is
 * tracked, stored on the view model and the list is loaded again from its first page in that
 * order. The chosen order must be a SalePageOrder, or the cast throws.
 */
class TagCategoryOrderListener(
    private val fragment: TagCategoryFragment
) : AddToCartCallback {
    override fun onAddToCart(orderItem: OrderItem) {
        val order = orderItem as SalePageOrder
        AnalyticsTracker.getInstance().trackSort(
            order.orderType,
            fragment.getString(R.string.fa_tag_category)
        )
        val viewModel = fragment.viewModel
        // Stored before the refresh, since refresh reads the current order for its query.
        viewModel.categoryLiveData.value = order
        viewModel.refresh()
    }
}
