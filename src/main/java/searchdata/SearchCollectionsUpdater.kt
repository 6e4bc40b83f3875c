package searchdata

import androidx.lifecycle.Observer
import app.adapter.item.ProductItem
import com.torlanix.search.SearchPageFragment

/**
 * Takes the member's collected sale page ids into the search page's product card store, so the
 * recommended product cards show their collected state, and redraws the product row.
 */
class SearchCollectionsUpdater(@JvmField val fragment: SearchPageFragment) : Observer<List<String>> {
    override fun onChanged(value: List<String>) {
        fragment.searchTracker.setProductList(value)
        fragment.suggestViewModelLazy.value.refreshProductCards()

        val productItemPosition = fragment.adapter.items.indexOfFirst { it is ProductItem }
        if (productItemPosition != -1) {
            fragment.adapter.notifyItemChanged(productItemPosition)
        }
    }
}
