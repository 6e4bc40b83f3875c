/*
 * Holds everything a product card renders for one sale page: base and promotion price text, images
 * with cover, favourite state, restriction flag, group, template fields and the raw discount pair.
 */
package app.productcard2

import com.torlanix.data.model.promotionprice.DiscountPrice
import com.torlanix.data.model.salepagegroup.SalePageGroup

data class ProductCardSalePageInfo(
    val salePageId: Int,
    val name: String,
    val priceInfo: ProductCardPriceInfo,
    val image: ProductCardImageInfo,
    val favoriteButtonStatus: FavoriteButtonStatus,
    val isRestricted: Boolean,
    val salePageGroup: SalePageGroup?,
    val promotionPriceInfo: ProductCardPromotionPriceInfo?,
    val orderedFields: OrderedProductCardFields?,
    val finalDisplayPricePair: DiscountPrice?,
)
