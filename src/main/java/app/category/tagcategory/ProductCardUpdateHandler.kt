/*
 * Applies a new recommend-A result: it refreshes product cards, gives the result to the adapter
 * and logs a recommend-product event if there are items.
 */
package app.category.tagcategory

import analytics.AnalyticsTracker
import com.torlanix.category.tagcategory.TagCategoryFragment
import app.recommend.RecommendA

class ProductCardUpdateHandler(
    private val fragment: TagCategoryFragment
) : Function1<RecommendA?, Unit> {
    override fun invoke(recommendA: RecommendA?) {
        fragment.productCardViewModel.refreshProductCards()
        val adapter = fragment.adapter
        // The result must not be null. A null throws NullPointerException here, after the card
        // refresh has already been requested.
        adapter.updateRecommendA(recommendA!!)
        val result = recommendA.data
        if (result.items.isNotEmpty()) {
            val tracker = AnalyticsTracker.getInstance()
            tracker.trackRecommendProduct(result)
        }
    }
}
