/*
 * Updates the recommended-product row of the fragment's list each time a new cached page is
 * observed. It looks for the first row of type ProductRecommendProductModel and stops when there
 * is none. When the view model's preview cache has no products, the row is dropped from both
 * adapter lists. Otherwise the row leaves its loading state, takes the cache as its wrapper,
 * product cards are refreshed, the row is redrawn and the recommendation is tracked. The cache is
 * read from fragment.viewModel.repo, not from the passed page.
 */
package app.jaldabex

import analytics.AnalyticsTracker
import androidx.lifecycle.Observer
import app.productdisplay.ProductRecommendProductModel
import com.torlanix.product.CachedPage
import com.torlanix.product.secondscreen.JaldaBexFragment

class SecondScreenProductObserver(
    private val fragment: JaldaBexFragment
) : Observer<CachedPage> {
    override fun onChanged(pageData: CachedPage) {
        val position = fragment.adapter.indexOfType(ProductRecommendProductModel::class.java)
        // indexOfType gives -1 when no recommendation row is present, so nothing is touched.
        if (position == -1) return
        val item = fragment.adapter.delegateAdapter.items[position]
        if (item is ProductRecommendProductModel) {
            if (fragment.viewModel.repo.previewCache.products.isEmpty()) {
                fragment.adapter.delegateAdapter.items.removeAt(position)
                // The row's spacing entry goes with it, so items and spacings stay paired.
                fragment.adapter.items.removeAt(position)
                fragment.adapter.notifyItemRemoved(position)
            } else {
                item.isLoading = false
                item.wrapper = fragment.viewModel.repo.previewCache
                fragment.sharedViewModel.refreshProductCards()
                fragment.adapter.notifyItemChanged(position)
                AnalyticsTracker.getInstance().trackRecommendProduct(fragment.viewModel.repo.previewCache)
            }
        }
    }
}
