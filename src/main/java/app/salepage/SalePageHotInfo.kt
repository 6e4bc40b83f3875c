/*
 * Converts one hot-list item from the extra sale page query into a fully non-null model, putting
 * zero in place of missing numbers and an empty string in place of missing text.
 */
package app.salepage

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import java.math.BigDecimal

data class SalePageHotInfo(
    val salePageId: Int,
    val title: String,
    val picUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoint: Int,
    val displayTags: List<DisplayTagGroup>,
    val pricePromotion: List<PricePromotion>
) {

    constructor(
        bffSalePageHotInfo: Android_salePage_extraQuery.Data1
    ) : this(
        salePageId = bffSalePageHotInfo.salePageId ?: 0,
        title = bffSalePageHotInfo.title.orEmpty(),
        picUrl = bffSalePageHotInfo.picUrl.orEmpty(),
        price = bffSalePageHotInfo.price?.toString()?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
        suggestPrice = bffSalePageHotInfo.suggestPrice?.toString()?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
        priceDisplayType = PriceDisplayType.from(bffSalePageHotInfo.priceDisplayType),
        pairsPrice = bffSalePageHotInfo.pairsPrice?.toString()?.let { BigDecimal(it) } ?: BigDecimal.ZERO,
        pairsPoint = bffSalePageHotInfo.pairsPoints ?: 0,
        displayTags = DisplayTagGroup.fromBff(bffSalePageHotInfo.displayTags?.mapNotNull { it?.fragments?.displayTag }),
        pricePromotion = bffSalePageHotInfo.promotionPrices?.map {
            // Unlike displayTags, null promotion entries are not filtered here, and
            // PricePromotion.from receives them as null.
            PricePromotion.from(it?.fragments?.promotionPrice)
        }.orEmpty()
    )
}
