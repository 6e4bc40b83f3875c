/*
 * Builds one read-only view of a sale page by merging two GraphQL results: the main sale page
 * query's MainInfo and the extra query's MainInfo. Each property is computed once in the
 * constructor from one of the two sources. Numbers are converted to BigDecimal through their
 * string form, nested items are wrapped in app model types, null list entries are dropped, and
 * some flags and strings get defaults. equals, hashCode and toString are written by hand over the
 * same properties, so any property added or removed must be added to or removed from all three.
 */
package app.salepage

import app.metafield.TimestampDate
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.displaytag.DisplayTagKey
import com.torlanix.data.model.displaytag.ProductBadgeImageUrl
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagegroup.SalePageGroupIconStyle
import com.torlanix.data.model.salepagev2info.PromotionPrice
import com.torlanix.data.model.salepagev2info.SkuPromotionPrice
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import java.math.BigDecimal

/**
 * Both query objects are plain constructor parameters, not properties, so only the derived values
 * below are kept; the raw query results are not compared, hashed or printed.
 */
class SalePageMainInfoResponse(
    bffMainInfo: Android_salePageQuery.MainInfo,
    bffExtraMainInfo: Android_salePage_extraQuery.MainInfo,
) {

    val salePageId: Int? = bffMainInfo.id
    val shopId: Int? = bffMainInfo.shopId
    val shopName: String? = bffMainInfo.shopName
    val shopCategoryId: Int? = bffMainInfo.shopCategoryId
    val categoryName: String? = bffMainInfo.categoryName
    val title: String? = bffMainInfo.title
    val shortDescription: String? = bffMainInfo.shortDescription
    val subDescript: String? = bffMainInfo.subDescript
    /**
     * Going through toString() keeps the decimal digits the source prints instead of the exact
     * binary value of a floating-point number, so a Double 0.1 becomes 0.1 and not
     * 0.1000000000000000055…; a null source price stays null.
     */
    val suggestPrice: BigDecimal? = bffMainInfo.suggestPrice?.let { BigDecimal(it.toString()) }
    val price: BigDecimal? = bffMainInfo.price?.let { BigDecimal(it.toString()) }
    val minSuggestPrice: BigDecimal? = bffMainInfo.minSuggestPrice?.let { BigDecimal(it.toString()) }
    val minPrice: BigDecimal? = bffMainInfo.minPrice?.let { BigDecimal(it.toString()) }
    val maxSuggestPrice: BigDecimal? = bffMainInfo.maxSuggestPrice?.let { BigDecimal(it.toString()) }
    val maxPrice: BigDecimal? = bffMainInfo.maxPrice?.let { BigDecimal(it.toString()) }
    val sellingStartDateTime: TimestampDate? = bffMainInfo.sellingStartDateTime
    /**
     * A null list stays null rather than becoming empty, while null entries inside it are dropped
     * with order kept, so [a, null, b] yields two images; the other list properties built with
     * mapNotNull follow the same rule.
     */
    val imageList: List<SalePageImage2>? = bffMainInfo.imageList?.mapNotNull {
        it?.let { SalePageImage2(it) }
    }
    val mainImageVideo: MainImageVideoData? = bffMainInfo.mainImageVideo?.let { MainImageVideoData(it) }
    val hasSku: Boolean? = bffMainInfo.hasSKU
    val statusDef: String? = bffMainInfo.statusDef
    val skuPropertySetList: List<SKUPropertySet2>? = bffMainInfo.skuPropertySetList?.mapNotNull {
        it?.let { SKUPropertySet2(it) }
    }
    val pointsPayPairsList: List<PointsPayPair>? = bffMainInfo.pointsPayPairsList?.mapNotNull {
        it?.let { PointsPayPair(it) }
    }
    val shareToBuy: Boolean? = bffMainInfo.isShareToBuy
    val majorList: List<MajorListData>? = bffMainInfo.majorList?.mapNotNull { it?.let { MajorListData(it) } }
    val salePageGiftList: List<SalePageGift2>? = bffMainInfo.salePageGiftList?.mapNotNull {
        it?.let { SalePageGift2(
            it,
        ) }
    }
    /**
     * Unlike its neighbours this list is never null: a missing source list becomes empty, which is
     * why hashCode hashes it without a null check.
     */
    val payProfileTypeDefList: List<String> = bffMainInfo.payProfileTypeDefList?.toList() ?: emptyList()
    val payProfileTypeList: List<PayProfileType2>? = bffMainInfo.payProfileTypeList?.mapNotNull { it?.let { PayProfileType2(it) } }
    val shippingTypeList: List<ShippingType>? = bffMainInfo.shippingTypeList?.mapNotNull {
        it?.let { ShippingType(it) }
    }

    /**
     * From here on most values come from the extra query, which carries installment, quantity,
     * pickup and promotion data.
     */
    val installmentList: List<InstallmentListData>? = bffExtraMainInfo.installmentList?.mapNotNull {
        it?.let { InstallmentListData(it) }
    }

    val showSoldQty: Boolean? = bffExtraMainInfo.isShowSoldQty
    val soldQty: Int? = bffExtraMainInfo.soldQty
    val showStockQty: Boolean? = bffExtraMainInfo.isShowStockQty
    val showTradesOrderList: Boolean? = bffExtraMainInfo.isShowTradesOrderList

    val tradesOrderListUri: TradesOrderListUriData? = bffExtraMainInfo.tradesOrderListUri?.let { TradesOrderListUriData(it) }

    val displayExcludeCyteRoDiscount: Boolean? = bffExtraMainInfo.isDisplayExcludeCyteRoDiscount
    val freeShippingTypeTag: FreeShippingTypeTagData? = bffExtraMainInfo.freeShippingTypeTag?.let { FreeShippingTypeTagData(it) }
    /**
     * Read from the V2 threshold field of the source and converted to BigDecimal through its
     * string form like the other prices.
     */
    val purchaseExtraAmountThreshold: BigDecimal? = bffExtraMainInfo.purchaseExtraAmountThresholdV2?.let { BigDecimal(it.toString()) }
    val purchaseExtra: Boolean? = bffExtraMainInfo.isPurchaseExtra
    val salePageKindDef: String? = bffExtraMainInfo.salePageKindDef

    val canOverseaShipping: Boolean? = bffExtraMainInfo.canOverseaShipping

    val appOnlyPromotion: Boolean? = bffExtraMainInfo.isAPPOnlyPromotion
    val enableBookingPickupDate: Boolean? = bffExtraMainInfo.isEnableBookingPickupDate

    val prepareDays: Int? = bffExtraMainInfo.prepareDays
    val availablePickupStartDateTime: TimestampDate? = bffExtraMainInfo.availablePickupStartDateTime
    val availablePickupEndDateTime: TimestampDate? = bffExtraMainInfo.availablePickupEndDateTime
    val eCoupons: List<CyteRoData>? = bffExtraMainInfo.eCoupons?.mapNotNull {
        it?.let { CyteRoData(it) }
    }
    val promotions: List<Promotion2>? = bffExtraMainInfo.promotions?.mapNotNull { it?.let { Promotion2(it) } }
    val locationId: Int? = bffExtraMainInfo.locationId
    val serviceType: String? = bffExtraMainInfo.serviceType
    /**
     * Taken from the main query even though it sits among the extra-query properties.
     */
    val soldOutActionType: String? = bffMainInfo.soldOutActionType

    /**
     * Uses map, not mapNotNull, so a null group entry still yields a DisplayTagGroup with a null
     * group and an empty key list, and the list size always matches the source.
     */
    val displayTags: List<DisplayTagGroup>? = bffMainInfo.displayTags?.map {
        DisplayTagGroup(
            group = it?.group,
            keys = (it?.keys?.map {
                // A null key entry likewise becomes a DisplayTagKey whose id, times and image URL
                // are all null; start and end times go through DateConverter.toTorlanixDate only
                // when present.
                DisplayTagKey(
                    it?.id,
                    it?.startTime?.let { TimestampDate.DateConverter.toTorlanixDate(it) },
                    it?.endTime?.let { TimestampDate.DateConverter.toTorlanixDate(it) },
                    ProductBadgeImageUrl(
                        it?.picUrl?.ratioOneToOne,
                        "",
                    ),
                )
            } ?: listOf()),
        )
    }

    /**
     * A missing flag is read as false, so callers cannot tell "absent" from "false"; the same
     * holds for the other non-null Boolean properties further down.
     */
    val comingSoon: Boolean = bffMainInfo.isComingSoon ?: false

    /**
     * The whole group is null when the source has none; when present, a missing title becomes an
     * empty string and the icon style is resolved from the raw enum value, which may itself be
     * null.
     */
    val salePageGroup: SalePageGroup? = bffMainInfo.salePageGroup?.let {
        SalePageGroup(
            groupTitle = it.groupTitle ?: "",
            groupIconStyle = SalePageGroupIconStyle.from(it.groupIconStyle?.rawValue),
            groupItems = it.groupItems?.map {
                // A null item is not dropped but becomes an item with salePageId 0 and empty title
                // and URL, so consumers must treat id 0 as a placeholder.
                SalePageGroup.GroupItem(
                    salePageId = it?.salePageId ?: 0,
                    itemTitle = it?.itemTitle ?: "",
                    itemUrl = it?.itemUrl ?: "",
                )
            } ?: emptyList(),
        )
    }

    /**
     * Never null: a missing source list becomes empty, null promotion entries are dropped, and
     * each remaining entry becomes one PromotionPrice.
     */
    val promotionSkuPrices: List<PromotionPrice> = bffExtraMainInfo.promotionSkuPrices?.mapNotNull {
        it?.let { promotionSkuPrice ->
            PromotionPrice(
                priceList = promotionSkuPrice.skuPrices?.mapNotNull {
                    // Null SKU price entries are dropped; the SKU id is widened with toLong and
                    // the price is converted through its string form, each staying null when
                    // absent.
                    it?.let { skuPrice ->
                        SkuPromotionPrice(skuId = skuPrice.skuId?.toLong(), price = skuPrice.price?.let { BigDecimal(it.toString()) })
                    }
                } ?: emptyList(),
                promotionEngineId = promotionSkuPrice.promotionEngineId?.toLong(),
                memberCollectionId = promotionSkuPrice.memberCollectionId,
                startDateTime = promotionSkuPrice.startDateTime?.let { TimestampDate.DateConverter.toTorlanixDate(it) },
                endDateTime = promotionSkuPrice.endDateTime?.let { TimestampDate.DateConverter.toTorlanixDate(it) },
                label = promotionSkuPrice.label,
            )
        }
    } ?: emptyList()

    /**
     * A missing restriction flag is read as false, so the page counts as unrestricted unless the
     * main query says otherwise.
     */
    val restricted: Boolean = bffMainInfo.isRestricted ?: false

    val listingStartDateTime: TimestampDate? = bffExtraMainInfo.listingStartDateTime

    val showSellingStartDateTime: Boolean = bffExtraMainInfo.isShowSellingStartDateTime ?: false

    val enableIsComingSoon: Boolean = bffExtraMainInfo.enableIsComingSoon ?: false

    val selraRel: Boolean = bffMainInfo.isSelraRel ?: false

    /**
     * An absent value becomes an empty string, so this property is never null.
     */
    val hiddenCodeOrSalePageId: String = bffMainInfo.hiddenCodeOrSalePageId ?: ""

    /**
     * Compares every property in declaration order and returns false at the first mismatch. Lists
     * compare element by element in order. BigDecimal equality also checks scale, so a price
     * parsed from "100.0" differs from one parsed from "100".
     */
    override fun equals(other: Any?): Boolean {
        // Identity short-circuits first; a non-SalePageMainInfoResponse argument, including null,
        // is never equal.
        return if (this === other) true
        else if (other !is SalePageMainInfoResponse) false
        else if (salePageId != other.salePageId) false
        else if (shopId != other.shopId) false
        else if (shopName != other.shopName) false
        else if (shopCategoryId != other.shopCategoryId) false
        else if (categoryName != other.categoryName) false
        else if (title != other.title) false
        else if (shortDescription != other.shortDescription) false
        else if (subDescript != other.subDescript) false
        else if (suggestPrice != other.suggestPrice) false
        else if (price != other.price) false
        else if (minSuggestPrice != other.minSuggestPrice) false
        else if (minPrice != other.minPrice) false
        else if (maxSuggestPrice != other.maxSuggestPrice) false
        else if (maxPrice != other.maxPrice) false
        else if (sellingStartDateTime != other.sellingStartDateTime) false
        else if (imageList != other.imageList) false
        else if (mainImageVideo != other.mainImageVideo) false
        else if (hasSku != other.hasSku) false
        else if (statusDef != other.statusDef) false
        else if (skuPropertySetList != other.skuPropertySetList) false
        else if (pointsPayPairsList != other.pointsPayPairsList) false
        else if (shareToBuy != other.shareToBuy) false
        else if (majorList != other.majorList) false
        else if (salePageGiftList != other.salePageGiftList) false
        else if (payProfileTypeDefList != other.payProfileTypeDefList) false
        else if (payProfileTypeList != other.payProfileTypeList) false
        else if (shippingTypeList != other.shippingTypeList) false
        else if (installmentList != other.installmentList) false
        else if (showSoldQty != other.showSoldQty) false
        else if (soldQty != other.soldQty) false
        else if (showStockQty != other.showStockQty) false
        else if (showTradesOrderList != other.showTradesOrderList) false
        else if (tradesOrderListUri != other.tradesOrderListUri) false
        else if (displayExcludeCyteRoDiscount != other.displayExcludeCyteRoDiscount) false
        else if (freeShippingTypeTag != other.freeShippingTypeTag) false
        else if (purchaseExtraAmountThreshold != other.purchaseExtraAmountThreshold) false
        else if (purchaseExtra != other.purchaseExtra) false
        else if (salePageKindDef != other.salePageKindDef) false
        else if (canOverseaShipping != other.canOverseaShipping) false
        else if (appOnlyPromotion != other.appOnlyPromotion) false
        else if (enableBookingPickupDate != other.enableBookingPickupDate) false
        else if (prepareDays != other.prepareDays) false
        else if (availablePickupStartDateTime != other.availablePickupStartDateTime) false
        else if (availablePickupEndDateTime != other.availablePickupEndDateTime) false
        else if (eCoupons != other.eCoupons) false
        else if (promotions != other.promotions) false
        else if (locationId != other.locationId) false
        else if (serviceType != other.serviceType) false
        else if (soldOutActionType != other.soldOutActionType) false
        else if (displayTags != other.displayTags) false
        else if (comingSoon != other.comingSoon) false
        else if (salePageGroup != other.salePageGroup) false
        else if (promotionSkuPrices != other.promotionSkuPrices) false
        else if (restricted != other.restricted) false
        else if (listingStartDateTime != other.listingStartDateTime) false
        else if (showSellingStartDateTime != other.showSellingStartDateTime) false
        else if (enableIsComingSoon != other.enableIsComingSoon) false
        else if (selraRel != other.selraRel) false
        else hiddenCodeOrSalePageId == other.hiddenCodeOrSalePageId
    }

    /**
     * Folds each property into the result as result = 31 * result + hash, with null contributing
     * 0. It covers the same properties as equals, so equal objects hash alike. For example,
     * salePageId 5 and shopId 7 give 5, then 31 * 5 + 7 = 162 before the next step. Int overflow
     * simply wraps around.
     */
    override fun hashCode(): Int {
        var result = salePageId?.hashCode() ?: 0
        result = 31 * result + (shopId?.hashCode() ?: 0)
        result = 31 * result + (shopName?.hashCode() ?: 0)
        result = 31 * result + (shopCategoryId?.hashCode() ?: 0)
        result = 31 * result + (categoryName?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (subDescript?.hashCode() ?: 0)
        result = 31 * result + (suggestPrice?.hashCode() ?: 0)
        result = 31 * result + (price?.hashCode() ?: 0)
        result = 31 * result + (minSuggestPrice?.hashCode() ?: 0)
        result = 31 * result + (minPrice?.hashCode() ?: 0)
        result = 31 * result + (maxSuggestPrice?.hashCode() ?: 0)
        result = 31 * result + (maxPrice?.hashCode() ?: 0)
        result = 31 * result + (sellingStartDateTime?.hashCode() ?: 0)
        result = 31 * result + (imageList?.hashCode() ?: 0)
        result = 31 * result + (mainImageVideo?.hashCode() ?: 0)
        result = 31 * result + (hasSku?.hashCode() ?: 0)
        result = 31 * result + (statusDef?.hashCode() ?: 0)
        result = 31 * result + (skuPropertySetList?.hashCode() ?: 0)
        result = 31 * result + (pointsPayPairsList?.hashCode() ?: 0)
        result = 31 * result + (shareToBuy?.hashCode() ?: 0)
        result = 31 * result + (majorList?.hashCode() ?: 0)
        result = 31 * result + (salePageGiftList?.hashCode() ?: 0)
        // Hashed directly because this list is never null.
        result = 31 * result + payProfileTypeDefList.hashCode()
        result = 31 * result + (payProfileTypeList?.hashCode() ?: 0)
        result = 31 * result + (shippingTypeList?.hashCode() ?: 0)
        result = 31 * result + (installmentList?.hashCode() ?: 0)
        result = 31 * result + (showSoldQty?.hashCode() ?: 0)
        result = 31 * result + (soldQty?.hashCode() ?: 0)
        result = 31 * result + (showStockQty?.hashCode() ?: 0)
        result = 31 * result + (showTradesOrderList?.hashCode() ?: 0)
        result = 31 * result + (tradesOrderListUri?.hashCode() ?: 0)
        result = 31 * result + (displayExcludeCyteRoDiscount?.hashCode() ?: 0)
        result = 31 * result + (freeShippingTypeTag?.hashCode() ?: 0)
        result = 31 * result + (purchaseExtraAmountThreshold?.hashCode() ?: 0)
        result = 31 * result + (purchaseExtra?.hashCode() ?: 0)
        result = 31 * result + (salePageKindDef?.hashCode() ?: 0)
        result = 31 * result + (canOverseaShipping?.hashCode() ?: 0)
        result = 31 * result + (appOnlyPromotion?.hashCode() ?: 0)
        result = 31 * result + (enableBookingPickupDate?.hashCode() ?: 0)
        result = 31 * result + (prepareDays?.hashCode() ?: 0)
        result = 31 * result + (availablePickupStartDateTime?.hashCode() ?: 0)
        result = 31 * result + (availablePickupEndDateTime?.hashCode() ?: 0)
        result = 31 * result + (eCoupons?.hashCode() ?: 0)
        result = 31 * result + (promotions?.hashCode() ?: 0)
        result = 31 * result + (locationId?.hashCode() ?: 0)
        result = 31 * result + (serviceType?.hashCode() ?: 0)
        result = 31 * result + (soldOutActionType?.hashCode() ?: 0)
        result = 31 * result + (displayTags?.hashCode() ?: 0)
        // The non-null Boolean properties, promotionSkuPrices and hiddenCodeOrSalePageId are
        // hashed without a null fallback because they always have a value.
        result = 31 * result + comingSoon.hashCode()
        result = 31 * result + (salePageGroup?.hashCode() ?: 0)
        result = 31 * result + promotionSkuPrices.hashCode()
        result = 31 * result + restricted.hashCode()
        result = 31 * result + (listingStartDateTime?.hashCode() ?: 0)
        result = 31 * result + showSellingStartDateTime.hashCode()
        result = 31 * result + enableIsComingSoon.hashCode()
        result = 31 * result + selraRel.hashCode()
        result = 31 * result + hiddenCodeOrSalePageId.hashCode()
        return result
    }

    /**
     * Labels follow source-side names rather than property names in several places: salePageId
     * prints as id, hasSku as hasSKU, eCoupons as cyteRo, promotions as promotion and
     * promotionSkuPrices as priceSkuPromotion. Renaming a property does not change its label here.
     * Nested values print through their own toString.
     */
    override fun toString(): String {
        return "SalePageMainInfoResponse(" +
            "id=$salePageId, " +
            "shopId=$shopId, " +
            "shopName=$shopName, " +
            "shopCategoryId=$shopCategoryId, " +
            "categoryName=$categoryName, " +
            "title=$title, " +
            "shortDescription=$shortDescription, " +
            "subDescript=$subDescript, " +
            "suggestPrice=$suggestPrice, " +
            "price=$price, " +
            "minSuggestPrice=$minSuggestPrice, " +
            "minPrice=$minPrice, " +
            "maxSuggestPrice=$maxSuggestPrice, " +
            "maxPrice=$maxPrice, " +
            "sellingStartDateTime=$sellingStartDateTime, " +
            "imageList=$imageList, " +
            "mainImageVideo=$mainImageVideo, " +
            "hasSKU=$hasSku, " +
            "statusDef=$statusDef, " +
            "skuPropertySetList=$skuPropertySetList, " +
            "pointsPayPairsList=$pointsPayPairsList, " +
            "isShareToBuy=$shareToBuy, " +
            "majorList=$majorList, " +
            "salePageGiftList=$salePageGiftList, " +
            "payProfileTypeDefList=$payProfileTypeDefList, " +
            "payProfileTypeList=$payProfileTypeList, " +
            "shippingTypeList=$shippingTypeList, " +
            "installmentList=$installmentList, " +
            "isShowSoldQty=$showSoldQty, " +
            "soldQty=$soldQty, " +
            "isShowStockQty=$showStockQty, " +
            "isShowTradesOrderList=$showTradesOrderList, " +
            "tradesOrderListUri=$tradesOrderListUri, " +
            "isDisplayExcludeCyteRoDiscount=$displayExcludeCyteRoDiscount, " +
            "freeShippingTypeTag=$freeShippingTypeTag, " +
            "purchaseExtraAmountThreshold=$purchaseExtraAmountThreshold, " +
            "isPurchaseExtra=$purchaseExtra, " +
            "salePageKindDef=$salePageKindDef, " +
            "canOverseaShipping=$canOverseaShipping, " +
            "isAPPOnlyPromotion=$appOnlyPromotion, " +
            "isEnableBookingPickupDate=$enableBookingPickupDate, " +
            "prepareDays=$prepareDays, " +
            "availablePickupStartDateTime=$availablePickupStartDateTime, " +
            "availablePickupEndDateTime=$availablePickupEndDateTime, " +
            "cyteRo=$eCoupons, " +
            "promotion=$promotions, " +
            "locationId=$locationId, " +
            "serviceType=$serviceType, " +
            "soldOutActionType=$soldOutActionType, " +
            "displayTags=$displayTags, " +
            "isComingSoon=$comingSoon, " +
            "salePageGroup=$salePageGroup, " +
            "priceSkuPromotion=$promotionSkuPrices, " +
            "isRestricted=$restricted, " +
            "listingStartDateTime=$listingStartDateTime, " +
            "isShowSellingStartDateTime=$showSellingStartDateTime, " +
            "enableIsComingSoon=$enableIsComingSoon, " +
            "isSelraRel=$selraRel, " +
            "hiddenCodeOrSalePageId=$hiddenCodeOrSalePageId" +
            ")"
    }
}
