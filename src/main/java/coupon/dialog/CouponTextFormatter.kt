package coupon.dialog

import android.content.Context
import app.coupon4.CouponStrings
import app.price.PriceFormatHelper
import app.shophome.CouponUtils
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
}
