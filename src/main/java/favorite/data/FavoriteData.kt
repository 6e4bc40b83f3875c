/*
 * Turns the favorite list query's records into FavoriteData values. Numeric prices become
 * BigDecimal, and defaults are filled in where the query leaves a field null. The Mapper companion
 * does the conversion, and Java callers can reach it as a static method.
 */
package favorite.data

import app.metafield.TimestampDate
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.FavoriteListQuery
import java.math.BigDecimal

data class FavoriteData(
    val salePageId: Int?,
    val title: String?,
    val picUrl: String?,
    val suggestPrice: BigDecimal?,
    val price: BigDecimal?,
    val shopId: Int?,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal?,
    val pairsPoint: Int?,
    val displayTags: List<DisplayTagGroup>?,
    val promotionPrices: List<PricePromotion>?,
    val sellingStartDateTime: TimestampDate,
    val listingStartDateTime: TimestampDate,
    val isShowSellingStartDateTime: Boolean,
    val enableIsComingSoon: Boolean,
    val metafields: MetaFieldModel?,
) {

    companion object Mapper {
        @JvmStatic
        fun fromFavorites(favorites: List<FavoriteListQuery.Favorite?>?): ArrayList<FavoriteData>? {
            // A null input list gives null, not an empty list. Null entries are dropped, so [a,
            // null, b] yields two items. Prices are built from their text form, so a
            // floating-point 19.9 stays 19.9 instead of its binary expansion. Missing dates become
            // TimestampDate(0), missing flags false, missing metafields an empty MetaFieldModel,
            // and missing promotionPrices an empty list. displayTags is passed to fromBff even
            // when it is null.
            return favorites?.filterNotNull()?.map { favorite ->
                FavoriteData(
                    salePageId = favorite.salePageId,
                    title = favorite.title,
                    picUrl = favorite.picUrl,
                    suggestPrice = favorite.suggestPrice?.let { BigDecimal(it.toString()) },
                    price = favorite.price?.let { BigDecimal(it.toString()) },
                    shopId = favorite.shopId,
                    priceDisplayType = PriceDisplayType.from(favorite.priceDisplayType?.rawValue),
                    pairsPrice = favorite.pairsPrice?.let { BigDecimal(it.toString()) },
                    pairsPoint = favorite.pairsPoints,
                    displayTags = DisplayTagGroup.fromBff(favorite.displayTags?.mapNotNull { it?.fragments?.displayTag }),
                    promotionPrices = favorite.promotionPrices?.map { PricePromotion.from(it?.fragments?.promotionPrice) }
                        ?: emptyList(),
                    sellingStartDateTime = favorite.sellingStartDateTime ?: TimestampDate(0),
                    listingStartDateTime = favorite.listingStartDateTime ?: TimestampDate(0),
                    isShowSellingStartDateTime = favorite.isShowSellingStartDateTime ?: false,
                    enableIsComingSoon = favorite.enableIsComingSoon ?: false,
                    metafields =  favorite.metafields ?: MetaFieldModel(),
                )
            }?.let { ArrayList(it) }
        }
    }
}
