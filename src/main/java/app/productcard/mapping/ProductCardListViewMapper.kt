package app.productcard.mapping

import android.view.View
import product.card.ui.ProductCardHolder
import product.card.ui.ProductItemView

/**
 * Default binder factory of the list product card: each card gets its own ProductCardHolder, which
 * follows the product card data of the bound sale page. The card must be a View.
 */
object ProductCardListViewMapper : (ProductItemView) -> ProductCardViewBinder {

    override fun invoke(view: ProductItemView): ProductCardViewBinder {
        val cardView = view as View
        return ProductCardHolder(cardView.context, cardView)
    }
}
