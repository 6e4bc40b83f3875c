package coupon.dialog

import android.content.Context
import app.coupon4.CouponStrings
import app.price.PriceFormatHelper
import app.promotion.StringRes2
import app.shophome.CouponUtils
import com.torlanix.data.model.cytero.ShippingCouponDiscountType
import vallelor.CyteRoModel
import java.math.BigDecimal

/**
 * Text formatting for coupon dialogs.
 */
class CouponTextFormatter(
    val context: Context
) {
    /**
     * Builds the threshold text: a price threshold, a piece-count threshold, or the default cost-and-use text.
     */
    fun buildThresholdText(isAvailableInStore: Boolean, weight: Int?, minSpend: BigDecimal?): String {
        // The branches rank: store availability wins over weight, and weight over the default
        // text.
        val description: String
        if (isAvailableInStore) {
            // A null minSpend shows as a zero amount, not an error.
            val totalPrice = minSpend ?: BigDecimal.ZERO
            val priceFormat = PriceFormatHelper.createPriceFormat(totalPrice)
            // Keeps the currency symbol in the text.
            priceFormat.useMinusPrefix = true
            val amount = priceFormat.toString()
            description = context.getString(
                CouponStrings.coupon_rule_price_threshold_unassigned_v4_price,
                amount
            )
        } else if (weight != null && weight > 0) {
            val count = weight.toString()
            // The elvis never applies here, since toString on an Int is never null; count is
            // passed as is.
            val quantityText = count ?: ""
            description = context.getString(
                CouponStrings.coupon_rule_price_threshold_unassigned_v4_piece,
                quantityText
            )
        } else {
            description = context.getString(CouponStrings.coupon_list_item_cost_and_use)
        }
        return description
    }

    /**
     * Builds the threshold text for the given coupon.
     */
    fun buildCouponText(mCouponData: CyteRoModel?): String {
        // A null coupon gives isAvailableInStore false and null weight, so the default text
        // results.
        val isAvailableInStore = mCouponData?.isAvailableInStore ?: false
        val weight = mCouponData?.weight
        // The result of this check is discarded, so it does not affect the returned text.
        if (mCouponData != null) {
            CouponUtils.isShippingCouponType(mCouponData.discountTypeDef)
        }
        val minSpend = mCouponData?.minSpend
        return buildThresholdText(isAvailableInStore, weight, minSpend)
    }

    /**
     * Build price threshold text for display.
     */
    fun buildPriceText(isAvailableInStore: Boolean, price: BigDecimal?): String {
        // Not available in store yields an empty string, so callers may hide the view on empty
        // text.
        if (isAvailableInStore) {
            // Null price formats as zero with the currency symbol, for example a zero amount with
            // its symbol.
            val totalPrice = price ?: BigDecimal.ZERO
            val priceFormat = PriceFormatHelper.createPriceFormat(totalPrice)
            // Keeps the currency symbol in the text.
            priceFormat.useMinusPrefix = true
            val formatPrice = priceFormat.toString()
            return String.format(
                context.getString(CouponStrings.coupon_rule_price_threshold_unassigned),
                formatPrice
            )
        } else {
            return ""
        }
    }

    /**
     * Discount text of a shipping coupon: the amount off, the percent off, or free shipping; an
     * unknown type gives an empty string.
     */
    fun getShippingCouponDiscountText(type: ShippingCouponDiscountType?, discountPercent: Double, discountPrice: BigDecimal?): String {
        return when (type) {
            ShippingCouponDiscountType.Price -> context.getString(
                CouponStrings.coupon_shipping_coupon_discount_amount,
                PriceFormatHelper.createPriceFormat(discountPrice).apply { isDropPointDecimals = true }.toString()
            )
            ShippingCouponDiscountType.Percent -> context.getString(
                CouponStrings.coupon_shipping_coupon_discount_percent,
                CouponUtils.getDiscountRate(discountPercent, context)
            )
            ShippingCouponDiscountType.FreeShipping -> context.getString(CouponStrings.coupon_shipping_coupon_discount_free)
            else -> ""
        }
    }

    /**
     * Discount text of a price or percent coupon: the amount off for "byprice", the rate for
     * "bypercent"; other types give an empty string.
     */
    fun getDiscountText(coupon: CyteRoModel): String {
        return when {
            "byprice".equals(coupon.discountTypeDef, ignoreCase = true) ->
                PriceFormatHelper.createPriceFormat(coupon.discountPrice).apply { isDropPointDecimals = true }.toString()
            "bypercent".equals(coupon.discountTypeDef, ignoreCase = true) -> context.getString(
                StringRes2.shop_home_cytero_discount,
                CouponUtils.getDiscountRate(coupon.discountPercent, context)
            )
            else -> ""
        }
    }
}
