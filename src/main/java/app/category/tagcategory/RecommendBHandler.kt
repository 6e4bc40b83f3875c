/*
 * Applies a new recommend-B result. It refreshes product cards, stores the result on the adapter,
 * merges its items into the adapter list, redraws the list and logs the result when it has items.
 */
package app.category.tagcategory

import analytics.AnalyticsTracker
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.tagcategory.updateRecommendBItems
import app.recommend.RecommendBWrapper

class RecommendBHandler(
    private val fragment: TagCategoryFragment
) : (RecommendBWrapper?) -> Unit {
    override fun invoke(bWrapper: RecommendBWrapper?) {
        fragment.productCardViewModel.refreshProductCards()
        val adapter = fragment.adapter
        // The result must not be null. A null throws here, after the card refresh has already been
        // requested.
        val wrapper = bWrapper!!
        adapter.recommendBWrapper = wrapper
        adapter.items.updateRecommendBItems(wrapper)
        adapter.notifyDataSetChanged()
        val result = wrapper.data
        if (result.items.isNotEmpty()) {
            val tracker = AnalyticsTracker.getInstance()
            tracker.trackRecommendProduct(result)
        }
    }
}
