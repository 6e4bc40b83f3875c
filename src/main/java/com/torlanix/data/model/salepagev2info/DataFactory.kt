/*
 * Builds the v2 sale page model `Data` from the GraphQL `SalePageMainInfoResponse` in a single
 * pass. Each field is copied onto one fresh `Data` instance, with missing numbers defaulting to 0
 * and missing flags to false. Timestamps go through `TimestampDate.DateConverter.toTorlanixDate`.
 * Nested lists are rebuilt entry by entry into the older sale page classes (images, SKU sets,
 * majors, gifts, shipping types, coupons). Promotions go through the private `toPromotion`, which
 * resolves `ConditionType` and `DiscountType` by a case-insensitive name match first and by the
 * numeric value only after that.
 */
package com.torlanix.data.model.salepagev2info

import app.metafield.TimestampDate
import app.salepage.Promotion2
import app.salepage.SalePageMainInfoResponse
import com.torlanix.data.model.cytero.CyteRoDetail
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.salepage.SKUData
import com.torlanix.data.model.salepage.SKUProperty
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageGift
import com.torlanix.data.model.salepage.SalePageImage
import com.torlanix.data.model.salepage.SalePageMajor
import com.torlanix.data.model.salepage.SalePageShippingType
import promotion4.ConditionType
import promotion4.DiscountType

/**
 * The sale page info built from the GraphQL sale page model, for the screens that read the v2
 * model. A null main info gives an empty Data (no id, empty lists).
 */
fun Data(mainInfo: SalePageMainInfoResponse?): Data {
    // Every field below is written onto this one instance, which is returned at the end; any
    // `Data` field not assigned here keeps the value `Data()` gives it.
    val data = Data()
    if (mainInfo == null) return data

    // A missing `salePageId` yields id 0, the same id as the null `mainInfo` case above.
    data.id = mainInfo.salePageId ?: 0
    data.shopId = mainInfo.shopId ?: 0
    data.shopName = mainInfo.shopName
    data.shopCategoryId = mainInfo.shopCategoryId ?: 0
    data.shopCategoryText = mainInfo.categoryName
    data.title = mainInfo.title
    data.shortDescription = mainInfo.shortDescription
    data.subDescript = mainInfo.subDescript
    // The prices are copied with no fallback, unlike the ids and counts, which default to 0.
    data.suggestPrice = mainInfo.suggestPrice
    data.price = mainInfo.price
    data.minSuggestPrice = mainInfo.minSuggestPrice
    data.minPrice = mainInfo.minPrice
    data.maxSuggestPrice = mainInfo.maxSuggestPrice
    data.maxPrice = mainInfo.maxPrice
    // The converter's result can be null (coupon and promotion dates add `?: TorlanixDate()` to
    // the same call); here a null stays null in the field.
    data.sellingStartDateTime = TimestampDate.DateConverter.toTorlanixDate(mainInfo.sellingStartDateTime)
    data.listingStartDateTime = TimestampDate.DateConverter.toTorlanixDate(mainInfo.listingStartDateTime)
    // A missing list stays null rather than becoming empty, because `?.map` short-circuits; each
    // entry becomes a new `SalePageImage`.
    data.imageList = mainInfo.imageList?.map {
        SalePageImage().apply {
            PicUrl = it.picUrl
            SKUPropertyNameSet = it.skuPropertyNameSet
            Type = it.type
        }
    }
    data.isHasSKU = mainInfo.hasSku ?: false
    data.statusDef = mainInfo.statusDef
    // The SKU sets go through the setter method rather than a property; their ids and quantities
    // default to 0 and `IsShow` defaults to false.
    data.setsKUPropertySetList(
        mainInfo.skuPropertySetList?.map {
            SKUPropertySet().apply {
                GoodsSKUId = it.goodsSKUId ?: 0
                PropertySet = it.propertySet
                SaleProductSKUId = it.saleProductSKUId ?: 0
                OnceQty = it.onceQty ?: 0
                PropertyNameSet = it.propertyNameSet
                IsShow = it.isShow ?: false
                Price = it.price
                SuggestPrice = it.suggestPrice
                CartonQty = it.cartonQty ?: 0
            }
        },
    )
    // The arguments are positional: pay id, points, then price, with the price passed as it comes.
    data.pointsPayPairsList = mainInfo.pointsPayPairsList?.map {
        Data.PointsPayPair(it.pointsPayId ?: 0, it.pairsPoints ?: 0, it.pairsPrice)
    }
    data.isShareToBuy = mainInfo.shareToBuy ?: false
    data.majorList = mainInfo.majorList?.map { major ->
        SalePageMajor().apply {
            // `mapTo(ArrayList())` builds a mutable `ArrayList` for `SKUList` and `PropertyList`
            // rather than a read-only List.
            SKUList = major.skuList?.mapTo(ArrayList()) { sku ->
                SKUData().apply {
                    Title = sku.title
                    DisplayPropertyName = sku.displayPropertyName
                    PropertyList = sku.propertyList?.mapTo(ArrayList()) { property ->
                        SKUProperty().apply {
                            Name = property.name
                            PropertySet = property.propertySet
                            PropertyNameSet = property.propertyNameSet
                        }
                    }
                }
            }
            // The value is turned into text and then parsed, so an integer 3 gives "3" and then 3,
            // while null or any non-numeric text gives 0.
            ShippingTypeDef = major.shippingTypeDef?.toString()?.toIntOrNull() ?: 0
            ShippingDate = TimestampDate.DateConverter.toTorlanixDate(major.shippingDate)
            ShippingEndDate = TimestampDate.DateConverter.toTorlanixDate(major.shippingEndDate)
            // The waiting days are kept as text without parsing, so null stays null here instead
            // of turning into 0.
            ShippingWaitingDays = major.shippingWaitingDays?.toString()
            OrderFrequencySelectionDesc = major.orderFrequencySelectionDesc
            // This is parsed the same way as `ShippingTypeDef`; a value that is not an integer
            // becomes 0.
            PickupPeriodDays = major.pickupPeriodDays?.toString()?.toIntOrNull() ?: 0
            ProductTypeDef = major.productTypeDef
            VirtualProductDisplayTypeDef = major.virtualProductDisplayTypeDef
        }
    }
    // A gift whose `salePageId` or `sellingQty` is missing gets 0 for that field.
    data.salePageGiftList = mainInfo.salePageGiftList?.map {
        SalePageGift().apply {
            SalePageId = it.salePageId ?: 0
            PicUrl = it.picUrl
            Title = it.title
            SellingQty = it.sellingQty ?: 0
        }
    }
    data.payProfileTypeDefList = mainInfo.payProfileTypeDefList
    // Each entry becomes a `PayProfileType`, with the fields passed by name and copied as they
    // come.
    data.payProfileTypeList = mainInfo.payProfileTypeList?.map {
        PayProfileType(
            limitedBanks = it.limitedBanks,
            displayString = it.displayString,
            payProfileTypeDef = it.payProfileTypeDef,
            description = it.description,
            declaration = it.declaration,
            extraInfo = it.extraInfo,
        )
    }
    // The shipping id defaults to 0, and `FeeTypeDef` takes the fee type's value, which is null
    // when the fee type is missing.
    data.shippingTypeList = mainInfo.shippingTypeList?.map {
        SalePageShippingType().apply {
            Id = it.id ?: 0
            ShippingProfileTypeDef = it.shippingProfileTypeDef
            DisplayString = it.displayString
            FeeTypeDef = it.feeTypeDef?.value
        }
    }
    data.installmentList = mainInfo.installmentList?.map {
        // The arguments are positional: display name, banks, then the interest flag, which
        // defaults to false.
        Data.Installment(it.displayName, it.bankList, it.hasInterest ?: false)
    }
    data.isShowSoldQty = mainInfo.showSoldQty ?: false
    data.soldQty = mainInfo.soldQty ?: 0
    data.isShowStockQty = mainInfo.showStockQty ?: false
    data.isPurchaseExtra = mainInfo.purchaseExtra ?: false
    data.purchaseExtraAmountThreshold = mainInfo.purchaseExtraAmountThreshold
    // The best free-shipping tag is kept only when the page has one.
    data.freeShippingTag = mainInfo.freeShippingTypeTag
        ?.takeIf { it.hasFreeShippingTypeTag == true }
        ?.bestFreeShippingTypeTag
    data.canOverseaShipping = mainInfo.canOverseaShipping ?: false
    data.serviceType = mainInfo.serviceType
    data.salePageKindDef = mainInfo.salePageKindDef
    data.isAPPOnlyPromotion = mainInfo.appOnlyPromotion ?: false
    // All coupons of the page form one group.
    data.seteCoupons(
        mainInfo.eCoupons?.let { coupons ->
            listOf(
                Data.ECoupon(
                    coupons.map {
                        // A null `eCoupons` passes null to `seteCoupons`, while an empty list
                        // still produces one `ECoupon` group with no details. Coupon ids are
                        // parsed through text to `Long`, so a non-numeric id becomes `0L`.
                        CyteRoDetail().apply {
                            Id = it.couponId?.toString()?.toLongOrNull() ?: 0L
                            Name = it.couponName
                            TypeDef = it.typeDef
                            DiscountTypeDef = it.discountTypeDef
                            CyteroWording = it.cyteRoWording
                            // Unlike the page-level dates, a coupon date that fails to convert
                            // becomes a new `TorlanixDate()` rather than null.
                            StartDateTime = TimestampDate.DateConverter.toTorlanixDate(it.startDateTime) ?: TorlanixDate()
                            EndDateTime = TimestampDate.DateConverter.toTorlanixDate(it.endDateTime) ?: TorlanixDate()
                            isOfferBySystem = it.offerBySystem
                        }
                    },
                ),
            )
        },
    )
    // For each promotion, `toPromotion` tries enum names before numbers. A `typeDef` of "3" can
    // never match a name, because Kotlin enum names cannot start with a digit, so it reaches
    // `ConditionType.from(3)`. Anything neither step resolves becomes `Unknown`.
    data.promotions = mainInfo.promotions?.map { it.toPromotion() }
    data.soldOutActionType = mainInfo.soldOutActionType
    data.isComingSoon = mainInfo.comingSoon
    data.isRestricted = mainInfo.restricted
    data.isShowSellingStartDateTime = mainInfo.showSellingStartDateTime
    data.isEnableIsComingSoon = mainInfo.enableIsComingSoon
    data.isSelraRel = mainInfo.selraRel
    data.hiddenCodeOrSalePageId = mainInfo.hiddenCodeOrSalePageId
    // The SKU promotion prices are stored as received, with no per-entry mapping.
    data.promotionPriceList = mainInfo.promotionSkuPrices
    data.isShowTradesOrderList = mainInfo.showTradesOrderList ?: false
    // Only the uri's path is kept, so anything the uri carries outside its path is not stored in
    // `Data`.
    data.tradesOrderListUri = mainInfo.tradesOrderListUri?.path
    data.isDisplayExcludeCyteRoDiscount = mainInfo.displayExcludeCyteRoDiscount ?: false
    // The main image video is the one the first screen shows before the images.
    data.firstScreenLeadingYoutubeURL = mainInfo.mainImageVideo?.videoUrl
    data.isEnableBookingPickupDate = mainInfo.enableBookingPickupDate ?: false
    data.prepareDays = mainInfo.prepareDays ?: 0
    // The pickup window bounds may stay null, like the selling dates, when conversion yields
    // nothing.
    data.availablePickupStartDateTime = TimestampDate.DateConverter.toTorlanixDate(mainInfo.availablePickupStartDateTime)
    data.availablePickupEndDateTime = TimestampDate.DateConverter.toTorlanixDate(mainInfo.availablePickupEndDateTime)
    data.locationId = mainInfo.locationId ?: 0
    // The tag groups and the sale page group are passed through as the same objects, not rebuilt.
    data.displayTagGroups = mainInfo.displayTags
    data.salePageGroup = mainInfo.salePageGroup
    // The same instance created at the start is returned, now filled from `mainInfo`.
    return data
}

/**
 * The type and discount type come as names or numbers; an unknown one becomes Unknown.
 */
private fun Promotion2.toPromotion(): Promotion = Promotion(
    promotionId = promotionId ?: 0,
    name = name,
    isPromotionEngine = isPromotionEngine ?: false,
    typeDef = ConditionType.values().firstOrNull { it.name.equals(typeDef, ignoreCase = true) }
        ?: typeDef?.toIntOrNull()?.let { ConditionType.from(it) }
        ?: ConditionType.Unknown,
    targetRegionTypeDef = targetRegionTypeDef,
    discountTypeDef = DiscountType.values().firstOrNull { it.name.equals(discountTypeDef, ignoreCase = true) }
        ?: discountTypeDef?.toIntOrNull()?.let { DiscountType.from(it) }
        ?: DiscountType.Unknown,
    startDateTime = TimestampDate.DateConverter.toTorlanixDate(startDateTime) ?: TorlanixDate(),
    endDateTime = TimestampDate.DateConverter.toTorlanixDate(endDateTime) ?: TorlanixDate(),
    salePagePromotionLabel = salePagePromotionLabel,
    displaySetting = displaySetting,
    promotionEngineMemberCollectionId = promotionEngineMemberCollectionId,
    promotionEngineTargetMemberType = promotionEngineTargetMemberType,
)
