/*
 * Models one sale page for display, covering prices, pictures, selling and listing times, tags,
 * group, promotions and metafields. Callers can build it directly and rely on the defaults, or use
 * the secondary constructor to map a GraphQL SalePage fragment. That mapping turns most missing
 * scalars into zero, false, an empty string or list, or an epoch-zero timestamp. It hands tags,
 * group, promotions and price display type to their own factory functions.
 */
package salepage

import app.metafield.TimestampDate
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.graphql.api.fragment.SalePage as BffSalePage
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

/**
 * Title, isDynamicPic, dynamicPicUrl, picList, picUrl, isComingSoon and isRestricted have no
 * defaults, so every direct caller must supply them.
 */
data class SalePage(
    val salePageId: Int = 0,
    val title: String?,
    val price: BigDecimal = ZERO,
    val isDynamicPic: Boolean,
    val dynamicPicUrl: String?,
    val picList: List<String>?,
    val picUrl: String?,
    val suggestPrice: BigDecimal = ZERO,
    val isSoldOut: Boolean = false,
    val isComingSoon: Boolean,
    val sellingStartDateTime: TimestampDate = TimestampDate(0L),
    val soldOutActionType: String? = "",
    val sellingQty: Int? = 0,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = ZERO,
    val pairsPoint: Int = 0,
    val displayTags: List<DisplayTagGroup> = emptyList(),
    val salePageGroup: SalePageGroup? = null,
    val pricePromotion: List<PricePromotion> = emptyList(),
    val isRestricted: Boolean,
    val listingStartDateTime: TimestampDate = TimestampDate(0L),
    val isShowSellingStartDateTime: Boolean = false,
    val enableIsComingSoon: Boolean = false,
    val metafields: MetaFieldModel? = MetaFieldModel(),
) {
    /**
     * Every parameter is passed explicitly, so the primary constructor's defaults never apply
     * here. Title, dynamicPicUrl, picUrl and sellingQty keep a null from the source.
     */
    constructor(bffSalePage: BffSalePage) : this(
        salePageId = bffSalePage.salePageId ?: 0,
        title = bffSalePage.title,
        price = bffSalePage.price?.let { BigDecimal(it.toString()) } ?: ZERO,
        isDynamicPic = bffSalePage.isDynamicPic ?: false,
        dynamicPicUrl = bffSalePage.dynamicPicUrl,
        picList = bffSalePage.picList?.filterNotNull() ?: emptyList(),
        picUrl = bffSalePage.picUrl,
        suggestPrice = bffSalePage.suggestPrice?.let { BigDecimal(it.toString()) } ?: ZERO,
        isSoldOut = bffSalePage.isSoldOut ?: false,
        isComingSoon = bffSalePage.isComingSoon ?: false,
        sellingStartDateTime = bffSalePage.sellingStartDateTime ?: TimestampDate(0L),
        soldOutActionType = bffSalePage.soldOutActionType ?: "",
        sellingQty = bffSalePage.sellingQty,
        priceDisplayType = PriceDisplayType.from(bffSalePage.priceDisplayType?.rawValue),
        pairsPrice = bffSalePage.pairsPrice?.let { BigDecimal(it.toString()) } ?: ZERO,
        pairsPoint = bffSalePage.pairsPoints ?: 0,
        displayTags = DisplayTagGroup.fromBff(
            bffSalePage.displayTags?.mapNotNull { it?.fragments?.displayTag }
        ),
        salePageGroup = SalePageGroup.fromBff(bffSalePage.salePageGroup),
        pricePromotion = bffSalePage.promotionPrices
            ?.map { PricePromotion.from(it?.fragments?.promotionPrice) }
            ?: emptyList(),
        isRestricted = bffSalePage.isRestricted ?: false,
        listingStartDateTime = bffSalePage.listingStartDateTime ?: TimestampDate(0L),
        isShowSellingStartDateTime = bffSalePage.isShowSellingStartDateTime ?: false,
        enableIsComingSoon = bffSalePage.enableIsComingSoon ?: false,
        metafields = bffSalePage.metafields ?: MetaFieldModel(),
    )
}
