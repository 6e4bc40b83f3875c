/*
 * Maps the server's calculated cart response onto Kotlin objects through Gson, keyed by the names
 * in @SerializedName. The nested types (checkout options, next-step popup and button state,
 * loyalty points, CRM tier and free gifts) are filled in the same pass as the top-level fields.
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and a field absent from the JSON keeps its default: an empty CheckoutType and DisplayPayType,
 * zero for salePageCount, selectedCyteRoSlaveId, totalWeight and memberTierPromotionDiscount, and
 * null for the rest. Amounts are BigDecimal values taken as the server calculated them, and
 * nothing here adds them up or checks them against each other. All properties are var, so whoever
 * holds the instance can change the cart in place. hasCrmShopContract looks only at whether
 * crmMemberTier is null, so a tier with a null card name still counts.
 */
package com.torlanix.data.model.shoppingcart.v4

import com.google.gson.annotations.SerializedName
import com.torlanix.data.model.cytero.CyteRoClaimAll
import com.torlanix.data.model.cytero.CyteRoCouponDetail
import com.torlanix.data.model.cytero.GiftCyteRoDetail
import com.torlanix.data.model.cytero.ShippingCouponDetail
import java.math.BigDecimal

/**
 * The cart as calculated by the server: the sale page groups with their promotions, the items that
 * cannot be checked out (each list with its reason), the selected pay / shipping types and the
 * totals. Lists are null when the server sends none.
 */
data class ShoppingCartData(
    @SerializedName("ShopId")
    var shopId: Int? = null,
    @SerializedName("SalePageGroupList")
    var salePageGroupList: List<SalePageGroupList>? = null,
    @SerializedName("PromotionList")
    var promotionList: List<PromotionList>? = null,
    @SerializedName("ReachQtyPromotionList")
    var reachQtyPromotionList: List<ReachQtyPromotionList>? = null,
    @SerializedName("FreeGiftList")
    var freeDrariVoList: List<FreeDrariVo>? = null,
    @SerializedName("SalePageGiftCouponGroupList")
    var salePageGiftCyteRoGroupList: List<SalePageGroupList>? = null,
    @SerializedName("SoldoutTelreMex")
    var soldoutTelreMex: List<TelreMex>? = null,
    @SerializedName("UnMappingCheckoutTelreMex")
    var unMappingCheckoutTelreMex: List<TelreMex>? = null,
    @SerializedName("UnReachPurchaseExtraAmountThresholdTelreMex")
    var unReachPurchaseExtraAmountThresholdTelreMex: List<TelreMex>? = null,
    @SerializedName("InsufficientPointsTelreMex")
    var insufficientPointsTelreMex: List<TelreMex>? = null,
    @SerializedName("NoAvailableCheckoutPeriodTelreMex")
    var noAvailableCheckoutPeriodTelreMex: List<TelreMex>? = null,
    @SerializedName("CheckoutType")
    var checkoutType: CheckoutType = CheckoutType(),
    @SerializedName("SelectedCheckoutPayTypeGroup")
    var selectedCheckoutPayTypeGroup: DisplayPayType = DisplayPayType(),
    @SerializedName("SelectedCheckoutShippingTypeGroup")
    var selectedCheckoutShippingTypeGroup: DisplayShippingType? = null,
    @SerializedName("SelectedShippingArea")
    var selectedShippingArea: ShippingArea? = null,
    @SerializedName("ShippingAreaList")
    var shippingAreaList: List<ShippingArea>? = null,
    @SerializedName("SubShippingAreas")
    var subShippingAreaList: List<ShippingArea>? = null,
    @SerializedName("IsAllSubShippingAreasPopulated")
    var isAllSubShippingAreasPopulated: Boolean? = null,
    @SerializedName("CanOverseaShipping")
    var canOverseaShipping: Boolean? = null,
    @SerializedName("HasAbroadStorePickup")
    var hasAbroadStorePickup: Boolean? = null,
    @SerializedName("SelectedDeliveryPeriodList")
    var selectedDeliveryPeriodList: List<SelectedDeliveryPeriod>? = null,
    @SerializedName("SelectedMaxDeliveryCountList")
    var selectedMaxDeliveryCounts: List<SelectedMaxDeliveryCount>? = null,
    @SerializedName("SelectedRalbeRenPromotionId")
    var selectedRalbeRenPromotionId: Long? = null,
    @SerializedName("SelectedCyteRoSlaveId")
    var selectedCyteRoSlaveId: Long = 0L,
    @SerializedName("SelectedFreeShippingCyteRoSlaveId")
    var selectedShippingCyteRoSlaveId: Long? = null,
    @SerializedName("HasActiveCyteroCode")
    var hasActiveCyteroCode: Boolean? = null,
    @SerializedName("CyteRoCouponDetailList")
    var cyteRoCouponDetailList: List<CyteRoCouponDetail>? = null,
    @SerializedName("GiftCyteRoList")
    var giftCyteRoCouponDetailList: List<GiftCyteRoDetail>? = null,
    @SerializedName("ShippingCouponDetailList")
    var shippingCouponDetailList: List<ShippingCouponDetail>? = null,
    @SerializedName("CyteRoClaimAll")
    var cyteRoClaimAll: CyteRoClaimAll? = null,
    @SerializedName("PromoCodeInfo")
    var promoCodeInfo: PromoCodeInfo? = null,
    @SerializedName("SelectedGiftList")
    var drariVoSelectedInfo: List<DrariVoSelectedInfo>? = null,
    @SerializedName("LoyaltyPoint")
    var loyaltyPoint: LoyaltyPoint? = null,
    @SerializedName("LocationInfo")
    var locationInfoEntity: LocationInfoEntity? = null,
    @SerializedName("Overweight")
    var overweight: Overweight? = null,
    @SerializedName("NextStepAlert")
    var nextStepAlert: NextStepAlert? = null,
    @SerializedName("NextStepButtonInfo")
    var nextStepButtonInfo: NextStepButtonInfo? = null,
    @SerializedName("SalePageCount")
    var salePageCount: Int = 0,
    @SerializedName("TotalSalePageCount")
    var totalSalePageCount: Int? = null,
    @SerializedName("TotalQty")
    var totalQty: Int? = null,
    @SerializedName("TotalWeight")
    var totalWeight: BigDecimal = BigDecimal.ZERO,
    @SerializedName("TotalPrice")
    var totalPrice: BigDecimal? = null,
    @SerializedName("SubTotalPayment")
    var subTotalPayment: BigDecimal? = null,
    @SerializedName("SubTotalPaymentDisplay")
    var subTotalPaymentDisplay: BigDecimal? = null,
    @SerializedName("TotalPayment")
    var totalPayment: BigDecimal? = null,
    @SerializedName("TotalDiscount")
    var totalDiscount: BigDecimal? = null,
    @SerializedName("TotalFee")
    var totalFee: BigDecimal? = null,
    @SerializedName("ShippingFee")
    var shippingFee: BigDecimal? = null,
    @SerializedName("PromotionDiscount")
    var normalPromotionDiscount: BigDecimal? = null,
    @SerializedName("RalbeRenPromotionDiscount")
    var ralbeRenPromotionDiscount: BigDecimal? = null,
    @SerializedName("CyteRoDiscount")
    var cyteRoDiscount: BigDecimal? = null,
    @SerializedName("UnReachPurchaseExtraAmount")
    var unReachPurchaseExtraAmount: BigDecimal? = null,
    @SerializedName("MemberTierPromotionDiscount")
    var memberTierPromotionDiscount: BigDecimal = BigDecimal.ZERO,
    @SerializedName("CrmMemberTier")
    var crmMemberTier: CrmMemberTier? = null,
) {
    /** The shop's CRM member tiers apply to this cart only when the server sends the member's tier. */
    fun hasCrmShopContract(): Boolean = crmMemberTier != null

    /** The member's tier in the shop's CRM, named as on the member card. */
    data class CrmMemberTier(
        @SerializedName("CrmShopMemberCardName")
        var crmShopMemberCardName: String? = null,
    )

    /** Pay and shipping types the cart can check out with, plus a message shown above them. */
    data class CheckoutType(
        @SerializedName("DisplayPayTypeList")
        var displayPayTypeList: List<DisplayPayType>? = null,
        @SerializedName("DisplayShippingTypeList")
        var displayShippingTypeList: List<DisplayShippingType>? = null,
        @SerializedName("DisplayMessage")
        var displayMessage: String? = null,
        @SerializedName("ShopShippingTypeHints")
        var shopShippingTypeHints: List<String>? = null,
        @SerializedName("OriginPayTypeList")
        var originPayTypeList: List<String>? = null,
        @SerializedName("IsTotalPriceOverShippingLimit")
        var isTotalPriceOverShippingLimit: Boolean = false,
        @SerializedName("IsTotalPriceOverPayTypeLimit")
        var isTotalPriceOverPayTypeLimit: Boolean = false,
        @SerializedName("TotalPriceUnderPayTypeLowerLimit")
        var totalPriceUnderPayTypeLowerLimit: Boolean = false,
        @SerializedName("MaxOverLimitPayTypePrice")
        var maxOverLimitPayTypePrice: BigDecimal? = null,
        @SerializedName("ShippingMaxPriceLimit")
        var shippingMaxPriceLimit: BigDecimal? = null,
        @SerializedName("MinUnderLimitPayTypePrice")
        var minUnderLimitPayTypePrice: BigDecimal? = null,
    )

    /** Popup asked for before the next checkout step; each button names an action type and a path. */
    data class NextStepAlert(
        @SerializedName("IsShowPopup")
        var isShowPopup: Boolean? = null,
        @SerializedName("Message")
        var message: String? = null,
        @SerializedName("LeftButton")
        var leftButton: Button? = null,
        @SerializedName("RightButton")
        var rightButton: Button? = null,
    ) {
        // The same type serves as both leftButton and rightButton, so the side a button sits on
        // comes only from the NextStepAlert field that holds it. All three values are nullable and
        // pass through without checks, so callers must handle a missing name, type or path.
        data class Button(
            @SerializedName("Name")
            var name: String? = null,
            @SerializedName("Type")
            var type: String? = null,
            @SerializedName("Path")
            var path: String? = null,
        )
    }

    /** Whether the next-step button is enabled, and why not. */
    data class NextStepButtonInfo(
        @SerializedName("IsEnable")
        var isEnable: Boolean? = null,
        @SerializedName("DisableMessage")
        var disableMessage: String? = null,
    )

    /** Loyalty point use of the cart; displayType names a LoyaltyPointDisplayType entry. */
    data class LoyaltyPoint(
        @SerializedName("DisplayType")
        var displayType: String? = null,
        @SerializedName("IsUsing")
        var isUsing: Boolean? = null,
        @SerializedName("IsUsingPointsPay")
        var isUsingPointsPay: Boolean? = null,
        @SerializedName("CheckoutPoints")
        var checkoutPoints: BigDecimal? = null,
        @SerializedName("CheckoutDiscountPrice")
        var checkoutDiscountPrice: BigDecimal? = null,
        @SerializedName("LoyaltyPointConvertRatio")
        var loyaltyPointConvertRatio: LoyaltyPointConvertRatio? = null,
        @SerializedName("DiscountPrice")
        var discountPrice: BigDecimal? = null,
        @SerializedName("TotalBalancePoint")
        var totalBalancePoint: BigDecimal? = null,
        @SerializedName("TotalPointsPay")
        var totalPointsPay: TotalPointsPay? = null,
        @SerializedName("Prompt")
        var prompt: String? = null,
        @SerializedName("RuleDescription")
        var ruleDescription: String? = null,
        @SerializedName("Description")
        var description: String? = null,
    ) {
        /** Points spent on points-pay items of the cart. */
        data class TotalPointsPay(
            @SerializedName("TotalPoints")
            var totalPoints: BigDecimal? = null,
            @SerializedName("TotalDiscount")
            var totalDiscount: BigDecimal? = null,
        )
    }

    /** A free gift promotion with the gifts it gives. */
    data class FreeDrariVo(
        @SerializedName("FreeGiftList")
        var freeGiftList: List<SalePageGiftList> = emptyList(),
    )
}
