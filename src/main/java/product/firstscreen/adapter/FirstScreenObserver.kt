/*
 * Reacts to a cached page update by finding the recommendation row in the fragment's adapter. If
 * the recent cache has no items, the row is removed. Otherwise the row is filled with that cache,
 * product cards are refreshed, the row is redrawn and the recommendation is tracked in analytics.
 */
package product.firstscreen.adapter

import androidx.lifecycle.Observer
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.CachedPage
import app.productdisplay.ProductRecommendProductModel
import analytics.AnalyticsTracker

class FirstScreenObserver(private val fragment: ProductFirstScreenFragment) : Observer<Any> {

    override fun onChanged(holder: Any) {
        // The cast throws ClassCastException if anything other than a CachedPage is emitted.
        holder as CachedPage
        val index = fragment.adapter.indexOfType(ProductRecommendProductModel::class.java)
        // An index of -1 means no recommendation row is present, so nothing happens.
        if (index != -1) {
            val recommend = fragment.adapter.delegateAdapter.items[index]
            if (recommend is ProductRecommendProductModel) {
                if (fragment.productViewModel.repo.recentCache.items.isEmpty()) {
                    // Removing the item from the delegate's list and notifying the removal at the
                    // same index keeps adapter positions consistent.
                    fragment.adapter.delegateAdapter.items.removeAt(index)
                    fragment.adapter.notifyItemRemoved(index)
                } else {
                    // Clearing the loading flag and attaching the cache before notifyItemChanged
                    // lets the rebind show the cached products.
                    recommend.isLoading = false
                    recommend.wrapper = fragment.productViewModel.repo.recentCache
                    fragment.sharedViewModel.refreshProductCards()

                    fragment.adapter.notifyItemChanged(index)
                    AnalyticsTracker.getInstance()
                        .trackRecommendProduct(fragment.productViewModel.repo.recentCache)
                }
            }
        }
    }
}
