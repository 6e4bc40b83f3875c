package productcard.feature

import app.productcard2.ProductCardSalePageInfo

/**
 * Listen the click behavior of [ProductCardView][app.product.addons.ProductCardView].
 */
fun interface ItemViewClickListener {

    /**
     * Callback function of [ProductCardView][app.product.addons.ProductCardView] item click.
     */
    fun onItemClick(itemId: Int, productCardSalePageInfo: ProductCardSalePageInfo)
}
