/*
 * The contract a card view meets so ProductCardHolder can wire it: two buttons, optional callbacks
 * read at bind time, and setup, which draws one ProductCardSalePageInfo.
 */
package product.card.ui

import android.view.View
import app.productcard2.ProductCardSalePageInfo
import com.torlanix.productcard.view.component.ProductCardFavButton

interface ProductItemView {
    val favoriteButton: ProductCardFavButton
    val addShoppingCartButton: View
    /**
     * Callbacks that take info as receiver. When one is null, the holder skips that notification.
     */
    val onFavoriteButtonClickListener: (ProductCardSalePageInfo.() -> Unit)?
    val onShoppingCartButtonClickListener: (ProductCardSalePageInfo.() -> Unit)?
    val itemViewClickListener: productcard.feature.ItemViewClickListener?

    fun setup(info: ProductCardSalePageInfo)
}
