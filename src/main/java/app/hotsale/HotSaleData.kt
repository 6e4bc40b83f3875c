/*
 * Converts hot-sale ranking entries from the GraphQL query into HotSaleData records, one record
 * per entry and in the same order. Nullable query fields are turned into app model types or given
 * defaults along the way.
 */
package app.hotsale

import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.hotsale.HotSaleRankingListQuery
import java.math.BigDecimal

/**
 * Holds one ranking item. priceDisplayType, pricePromotion and isRestricted always have a value,
 * while the other fields may be null.
 */
data class HotSaleData(
    val salePageId: Int?,
    val salePageTitle: String?,
    val picUrl: String?,
    val price: BigDecimal?,
    val suggestPrice: BigDecimal?,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal?,
    val pairsPoint: Int?,
    val displayTags: List<DisplayTagGroup>?,
    val pricePromotion: List<PricePromotion>,
    val isRestricted: Boolean,
    val metafields: MetaFieldModel?
) {
    object HotSaleMapper {
        @JvmStatic
        fun toHotSaleDataList(hotSaleList: List<HotSaleRankingListQuery.HotSaleRankingList>): ArrayList<HotSaleData> =
            hotSaleList.map {
                // Each price goes through its string form before becoming a BigDecimal, so a value
                // printed as 19.9 becomes exactly 19.9, and null stays null. Null tags and tags
                // without a fragment are dropped before DisplayTagGroup.fromBff. A missing
                // promotion list becomes empty, a missing isRestricted becomes false, and missing
                // metafields become MetaFieldModel().
                HotSaleData(
                    salePageId = it.salePageId,
                    salePageTitle = it.salePageTitle,
                    picUrl = it.picUrl,
                    price = it.price?.let { price -> BigDecimal(price.toString()) },
                    suggestPrice = it.suggestPrice?.let { suggestPrice -> BigDecimal(suggestPrice.toString()) },
                    priceDisplayType = PriceDisplayType.from(it.priceDisplayType),
                    pairsPrice = it.pairsPrice?.let { pairsPrice -> BigDecimal(pairsPrice.toString()) },
                    pairsPoint = it.pairsPoints,
                    displayTags = DisplayTagGroup.fromBff(it.displayTags?.mapNotNull { tag -> tag?.fragments?.displayTag }),
                    pricePromotion = it.promotionPrices?.map { mapToBase -> PricePromotion.from(mapToBase?.fragments?.promotionPrice) } ?: emptyList(),
                    isRestricted = it.isRestricted ?: false,
                    metafields = it.metafields ?: MetaFieldModel()
                )
            } as ArrayList<HotSaleData>
    }
}
