/*
 * Turns raw coupon fields into display text and coupon kinds. Type strings are matched
 * case-insensitively, and percent or price discounts become text through Android string resources
 * or the price formatter. Discount fractions are scaled by 100 with BigDecimal, so the double
 * input does not pick up binary rounding.
 */
package app.shophome

import android.content.Context
import androidx.annotation.VisibleForTesting
import app.localization.LocaleCurrencyHelper
import app.price.PriceFormatHelper
import app.settings.LanguageSettings
import app.promotion.StringRes2
import com.torlanix.base.config.LegacyCouponType
import com.torlanix.data.model.cytero.IECoupon
import com.torlanix.data.model.cytero.ShippingCouponDiscountType
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.Locale

object CouponUtils {
    /**
     * Scales a fraction to a whole percentage, dropping any remainder, then deletes every '0'
     * character: 0.85 gives "85", 0.8 gives "8" and 1.0 gives "1".
     */
    @VisibleForTesting
    fun formatPercentNumber(discountPercent: Double): String {
        return BigDecimal
            .valueOf(discountPercent)
            .multiply(BigDecimal.valueOf(100))
            .toBigInteger().toString()
            .replace("0", "")
    }

    /**
     * Returns null for any type string it does not recognise, including shipping strings that
     * ShippingCouponDiscountType.from rejects.
     */
    fun getDiscountType(discountTypeDef: String): LegacyCouponType? {
        if ("bypercent".equals(discountTypeDef, ignoreCase = true) ||
            "byprice".equals(discountTypeDef, ignoreCase = true)
        ) {
            return LegacyCouponType.CYTERO
        } else if ("gift".equals(discountTypeDef, ignoreCase = true)) {
            return LegacyCouponType.GIFT_COUPON
        } else if (isShippingCouponType(discountTypeDef)) {
            return LegacyCouponType.SHIPPING_COUPON
        }
        return null
    }

    fun getDiscountText(context: Context, cyteRoData: IECoupon): String {
        // For "bypercent" coupons the max discount limit is shown as a minus-prefixed price. For
        // every other type the same limit is read as a fraction and shown as a percentage: 0.15
        // gives "15" in common_percent, and DecimalFormat("0") rounds half-even.
        if (cyteRoData.discountTypeDef != null && "bypercent".equals(
                cyteRoData.discountTypeDef,
                ignoreCase = true
            )
        ) {
            val priceFormat = PriceFormatHelper.createPriceFormat(cyteRoData.cyteRoMaxDiscountLimit)
            priceFormat.useMinusPrefix = true
            return priceFormat.toString()
        } else {
            val discountPercent: BigDecimal =
                cyteRoData.cyteRoMaxDiscountLimit.multiply(BigDecimal.valueOf(100))
            val decimalFormat = DecimalFormat("0")
            return context.getString(
                StringRes2.common_percent,
                decimalFormat.format(discountPercent)
            )
        }
    }

    fun getDiscountRate(discountPercent: Double, context: Context): String {
        val languageSettings = LanguageSettings(context)
        // Outside the "zh" language the result is 100 minus the scaled percent, truncated, so 0.85
        // gives "15". In "zh" the scaled value itself is formatted, so 0.85 gives "85".
        if (with(LocaleCurrencyHelper) { languageSettings.getLanguageCode() } != "zh") {
            val discount: BigDecimal = BigDecimal.valueOf(discountPercent)
            return BigDecimal
                .valueOf(100)
                .subtract(discount.multiply(BigDecimal.valueOf(100)))
                .toBigInteger().toString()
        } else {
            return formatPercentNumber(discountPercent)
        }
    }

    fun getDiscountDescription(context: Context, cyteRoData: IECoupon): String {
        // Percent coupons pass discountPercent through getDiscountRate, so the number shown
        // depends on the language; other types show discountPrice with a minus prefix.
        if (cyteRoData.discountTypeDef != null && "bypercent".equals(
                cyteRoData.discountTypeDef,
                ignoreCase = true
            )
        ) {
            return context.getString(
                StringRes2.shop_home_cytero_discount,
                getDiscountRate(cyteRoData.discountPercent, context)
            )
        } else {
            val priceFormat = PriceFormatHelper.createPriceFormat(cyteRoData.discountPrice)
            priceFormat.useMinusPrefix = true
            return priceFormat.toString()
        }
    }

    fun isSpecialCouponType(discountTypeDef: String): Boolean {
        return (
            discountTypeDef.lowercase(Locale.getDefault()) == "drawout" ||
                discountTypeDef.lowercase(Locale.getDefault()) == "opencard" ||
                discountTypeDef.lowercase(Locale.getDefault()) == "birthday"
            )
    }

    fun isShippingCouponType(discountTypeDef: String): Boolean = ShippingCouponDiscountType.from(discountTypeDef) != null
}
