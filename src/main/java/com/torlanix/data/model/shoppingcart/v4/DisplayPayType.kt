package com.torlanix.data.model.shoppingcart.v4

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * A pay type the cart can check out with (DisplayPayTypeList); statisticsTypeDef names it (see
 * StatisticsTypeDef). Also used for the selected pay type group.
 */
@Parcelize
data class DisplayPayType(
    @SerializedName("StatisticsTypeDef")
    val statisticsTypeDef: String = "",
    @SerializedName("DisplayName")
    val displayName: String? = null,
    @SerializedName("Description")
    val description: String? = null,
    @SerializedName("Declaration")
    val declaration: String? = null,
    @SerializedName("IsSelected")
    val isSelected: Boolean? = null,
    @SerializedName("InstallmentType")
    val installmentType: InstallmentType = InstallmentType(),
    @SerializedName("LimitedBanks")
    val limitedBanks: List<String>? = null,
    @SerializedName("PayTypeList")
    val payTypeList: List<PayType>? = null,
    @SerializedName("PayShippingPromotionList")
    val payShippingPromotionList: List<PayShippingPromotion>? = null,
    @SerializedName("RalbeRenPromotionList")
    val ralbeRenPromotionList: List<RalbeRenPromotion>? = null,
    @SerializedName("PayPromotionDisplayWording")
    val payPromotionDisplayWording: String? = null,
    @SerializedName("PayPromotionStartDateTime")
    val payPromotionStartDateTime: Long? = null,
    @SerializedName("PayPromotionEndDateTime")
    val payPromotionEndDateTime: Long? = null,
) : Parcelable {
    /** The installment plan of an installment pay type and the banks offering it. */
    @Parcelize
    data class InstallmentType(
        @SerializedName("Id")
        val id: Long? = null,
        @SerializedName("EachInstallmentPrice")
        val eachInstallmentPrice: BigDecimal? = null,
        @SerializedName("BankList")
        val bankList: List<String>? = null,
    ) : Parcelable

    /** A pay type nested in a group, with the card brands it accepts. */
    @Parcelize
    data class PayType(
        @SerializedName("StatisticsTypeDef")
        val statisticsTypeDef: String? = null,
        @SerializedName("CreditCardBrandList")
        val creditCardBrandList: List<CreditCardBrand>? = null,
    ) : Parcelable

    /** A promotion of the pay type the customer can pick (selectedRalbeRenPromotionId). */
    @Parcelize
    data class RalbeRenPromotion(
        @SerializedName("Id")
        val id: Long? = null,
        @SerializedName("Title")
        val title: String? = null,
        @SerializedName("ConditionTitle")
        val conditionTitle: String? = null,
    ) : Parcelable
}
