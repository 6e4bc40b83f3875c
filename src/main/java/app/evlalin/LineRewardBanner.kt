/*
 * Builds the banner text for the LINE joining reward from the first coupon in the reward's coupon
 * list. getBannerText first checks hasCoupons, then reads the first coupon's discount type, price
 * and percent through the getters. It picks a title by discount type and inserts it into the
 * banner message template. Unmatched types and an empty list fall back to the no-campaign message.
 */
package app.evlalin

import android.content.Context
import app.price.PriceFormatHelper
import app.shophome.CouponUtils
import app.promotion.StringRes2
import com.torlanix.data.model.brivanor.LineDiscountTypeDef
import com.torlanix.data.model.brivanor.LineJoiningRewardInfoData
import java.math.BigDecimal

/**
 * Generate the banner text of the LINE joining reward.
 */
class LineRewardBanner(
    val context: Context,
    val rewardInfo: LineJoiningRewardInfoData?
) {

    fun getFirstCouponDiscountPercent(data: LineJoiningRewardInfoData?): BigDecimal? {
        // Reads only index 0; a null list or any null link in the chain yields null. getBannerText
        // calls this only after hasCoupons has ruled out an empty list.
        return data?.lineReward?.lineJoiningReward?.cyteRoList?.get(0)?.discountPercent
    }

    fun getFirstCouponDiscountPrice(data: LineJoiningRewardInfoData?): BigDecimal? {
        return data?.lineReward?.lineJoiningReward?.cyteRoList?.get(0)?.discountPrice
    }

    fun getFirstCouponDiscountType(data: LineJoiningRewardInfoData?): Int {
        // A missing coupon or a null type falls back to the Unknown code.
        return data?.lineReward?.lineJoiningReward?.cyteRoList?.get(0)?.discountTypeDef
            ?: LineDiscountTypeDef.Unknown.code
    }

    /**
     * True unless the list is present and empty, so a null reward or a null list also counts as
     * having coupons.
     */
    fun hasCoupons() = rewardInfo?.lineReward?.lineJoiningReward?.cyteRoList?.isEmpty() != true

    fun getBannerText(): String {
        return if (!hasCoupons()) {
            context.getString(StringRes2.brivanor_banner_take_line_coupon_msg_when_no_campaign)
        } else {
            val discountTypeDef = getFirstCouponDiscountType(rewardInfo)
            val discountPrice = getFirstCouponDiscountPrice(rewardInfo)
            val discountPercent = getFirstCouponDiscountPercent(rewardInfo)
            val discountTypeTitle = when (LineDiscountTypeDef.from(discountTypeDef)) {
                // A price discount is formatted by PriceFormatHelper with useMinusPrefix set, and
                // the resulting string becomes the title.
                LineDiscountTypeDef.ByPrice -> {
                    PriceFormatHelper.createPriceFormatWithoutRate(discountPrice)
                        .apply { useMinusPrefix = true }.toString()
                }
                LineDiscountTypeDef.Gift -> {
                    context.getString(StringRes2.brivanor_line_binding_gift_coupon)
                }
                // All three free-shipping variants share one shipping title.
                LineDiscountTypeDef.FreeShipping,
                LineDiscountTypeDef.FreeShippingByPercent,
                LineDiscountTypeDef.FreeShippingByPrice,
                -> {
                    context.getString(StringRes2.brivanor_line_binding_shipping_coupon)
                }
                LineDiscountTypeDef.ByPercent -> {
                    // The formatted percent fills the number template, and the percent suffix
                    // string is then appended; a null percent passes null to String.format.
                    String.format(
                        context.getString(StringRes2.brivanor_line_binding_percent_coupon_number),
                        if (discountPercent != null) {
                            CouponUtils.formatPercentNumber(discountPercent.toDouble())
                        } else null
                    ) + context.getString(StringRes2.brivanor_line_binding_percent_coupon)
                }
                else -> {
                    // Returns straight from the function, so unmatched types skip the outer banner
                    // template below.
                    return context.getString(StringRes2.brivanor_banner_take_line_coupon_msg_when_no_campaign)
                }
            }
            // The chosen title is inserted into the banner message template.
            String.format(context.getString(StringRes2.brivanor_banner_take_line_coupon_msg), discountTypeTitle)
        }
    }
}
