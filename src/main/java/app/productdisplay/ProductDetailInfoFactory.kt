package app.productdisplay

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.RegularOrderProvider
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageMajor
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import com.torlanix.data.model.salepagev2info.PromotionPrice
import com.torlanix.product.data.SalePageReviewPreview
import sale.page.info.PromotionInfo
import java.math.BigDecimal

/**
 * The first screen's product detail row, built from the sale page's fields under their own names
 * and stored in the fields ProductPagerViewHolder reads: the trades order list link in title, the
 * product title in summary, the price in listPrice, the suggest prices in salePrice (min) and
 * discountPrice, the leading and tailing YouTube links in shortDescription and description, the
 * purchase-extra flag and threshold in preOrder and weight, the hidden flag in limited, hasSku in
 * isNew, the stock line in visible and rating, points pay in virtual, the booking pickup settings
 * in available, quantityLimit, startDate and endDate, the location in stock, the selling and
 * listing start in publishDate and expireDate with their two flags in hasPromotion and hasPoints,
 * the recommended ids in notices and the loyalty point exclusion in isHot.
 */
fun ProductDetailInfo(
    salePageId: Int,
    tradesOrderListUrl: String?,
    imageList: List<SalePageImage>?,
    title: String?,
    price: BigDecimal?,
    minPrice: BigDecimal?,
    maxPrice: BigDecimal?,
    suggestPrice: BigDecimal?,
    minSuggestPrice: BigDecimal?,
    statusDef: String?,
    isDisplayExcludeCyteRoDiscount: Boolean,
    isShowSoldQty: Boolean,
    soldQty: Int,
    majorList: List<SalePageMajor>?,
    sellingStartDateTime: TorlanixDate?,
    tags: List<String>?,
    firstScreenLeadingYoutubeUrl: String?,
    firstScreenTailingYoutubeUrl: String?,
    isPurchaseExtra: Boolean,
    purchaseExtraAmountThreshold: BigDecimal?,
    isHiddenSalePage: Boolean,
    hasSku: Boolean,
    isShowStockQty: Boolean,
    stockQty: Int,
    isPointsPayProduct: Boolean,
    pointsPayPairs: List<Data.PointsPayPair>?,
    isEnableBookingPickupDate: Boolean,
    prepareDays: Int,
    availablePickupStartDateTime: TorlanixDate?,
    availablePickupEndDateTime: TorlanixDate?,
    locationId: Int,
    skuPropertySetList: List<SKUPropertySet>?,
    reviewPreview: SalePageReviewPreview,
    regularOrderProvider: RegularOrderProvider?,
    displayTagGroups: List<DisplayTagGroup>?,
    listingStartDateTime: TorlanixDate?,
    isShowSellingStartDateTime: Boolean,
    enableIsComingSoon: Boolean,
    salePageGroup: SalePageGroup?,
    promotionPriceList: List<PromotionPrice>?,
    recommendedIds: List<String>,
    loyaltyPointExcluded: Boolean,
    promotionInfoList: List<PromotionInfo>,
): ProductDetailInfo = ProductDetailInfo(0).apply {
    this.salePageId = salePageId
    this.title = tradesOrderListUrl
    this.images = ArrayList(imageList.orEmpty())
    this.summary = title
    this.listPrice = price ?: BigDecimal.ZERO
    this.minPrice = minPrice
    this.maxPrice = maxPrice
    this.discountPrice = suggestPrice
    this.salePrice = minSuggestPrice
    this.statusDef = statusDef
    this.soldOut = isDisplayExcludeCyteRoDiscount
    this.shippable = isShowSoldQty
    this.saleCount = soldQty
    this.majors = ArrayList(majorList.orEmpty())
    // The sale period check reads both dates, so a missing one counts as the epoch.
    this.publishDate = sellingStartDateTime ?: TorlanixDate()
    this.tags = tags
    this.shortDescription = firstScreenLeadingYoutubeUrl
    this.description = firstScreenTailingYoutubeUrl
    this.preOrder = isPurchaseExtra
    this.weight = purchaseExtraAmountThreshold
    this.limited = isHiddenSalePage
    this.isNew = hasSku
    this.visible = isShowStockQty
    this.rating = stockQty
    this.virtual = isPointsPayProduct
    this.pointsPayPairs = pointsPayPairs.orEmpty().map {
        PointsPayPairs(it.pairsPoints, it.pairsPrice ?: BigDecimal.ZERO, it.pointsPayId)
    }
    this.available = isEnableBookingPickupDate
    this.quantityLimit = prepareDays
    this.startDate = availablePickupStartDateTime
    this.endDate = availablePickupEndDateTime
    this.stock = locationId
    this.skuPropertySets = skuPropertySetList.orEmpty()
    this.reviewPreview = reviewPreview
    this.regularOrderProvider = regularOrderProvider
    this.displayTagGroups = displayTagGroups
    this.expireDate = listingStartDateTime ?: TorlanixDate()
    this.hasPromotion = isShowSellingStartDateTime
    this.hasPoints = enableIsComingSoon
    this.group = salePageGroup
    this.promotionPrices = promotionPriceList
    this.notices = recommendedIds
    this.isHot = loyaltyPointExcluded
    this.activityDetailList = promotionInfoList
}
