/*
 * Exposes the product card view that swipe drawing moves for a holder.
 */
package trace.salepage

import com.torlanix.productcard.view.ProductCardListView

interface ProductCardHost {
    val productCardListView: ProductCardListView
}
