/*
 * Product card display flags; Default shows both the favourite and cart buttons, with
 * CmsProductCardEdge(1.0) as imgRatio.
 */
package app.productcard3

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

data class ProductCardViewAttr(
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean = true,
    val imgRatio: CmsProductCardEdge
) {

    companion object {
        val Default = ProductCardViewAttr(
            isFavButtonVisible = true, imgRatio = CmsProductCardEdge(1.0)
        )
    }
}
