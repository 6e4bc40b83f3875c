/*
 * Wraps a ProductCardView in a ProductCardHolder built with the view's own context.
 */
package app.product.addons

import product.card.ui.ProductCardHolder

object ViewWrapperFactory: Function1<ProductCardView, ProductCardHolder> {
    override fun invoke(view: ProductCardView): ProductCardHolder = ProductCardHolder(view.context, view)
}
