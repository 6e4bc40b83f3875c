/*
 * A callable that takes a product card list and hands it to the fragment's search tracker,
 * replacing the tracker's items.
 */
package app.search

import app.productcard3.ProductCardEntity
import com.torlanix.search.SearchPageFragment

class ProductListConsumer(val fragment: SearchPageFragment) : (List<@JvmSuppressWildcards ProductCardEntity>) -> Unit {
    override fun invoke(products: List<ProductCardEntity>) {
        fragment.searchTracker.replaceItems(products)
    }
}
