/*
 * Runs when the search page's load state changes. It refreshes product cards in the suggest view
 * model, redraws the first product row in the adapter, and sends recommendation analytics when
 * recommendations exist. The trigger value is never read.
 */
package app.search

import analytics.AnalyticsTracker
import com.torlanix.search.SearchPageFragment
import app.adapter.item.ProductItem
import kotlin.jvm.internal.Lambda
import searchdata.LoadState as RefreshTrigger

class SearchRefresher(@JvmField val fragment: SearchPageFragment) : Lambda<Unit>(1), (RefreshTrigger) -> Unit {
    override fun invoke(trigger: RefreshTrigger) {
        val fragment = this.fragment
        fragment.suggestViewModelLazy.value.refreshProductCards()

        // Only the first ProductItem is redrawn; indexOfFirst gives -1 when there is none, and the
        // check below skips that case.
        val productItemPosition = fragment.adapter.items.indexOfFirst { it is ProductItem }
        if (productItemPosition != -1) {
            fragment.adapter.notifyItemChanged(productItemPosition)
        }

        // 推薦商品列表不為空時送出記錄
        fragment.viewModel.recommendResult.value?.let { recommendationResult ->
            if (recommendationResult.items.isNotEmpty()) {
                AnalyticsTracker.getInstance().trackRecommendProduct(recommendationResult)
            }
        }
    }
}
