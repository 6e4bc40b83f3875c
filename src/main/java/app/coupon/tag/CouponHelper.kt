package app.coupon.tag

import android.content.Context
import app.price.PriceFormatHelper
import app.shophome.CouponUtils
import app.shoppingcart2.StringResourceIds
import com.torlanix.data.model.shoppingcart.promotion.promocode.ShoppingCartPromoCodeCalculateResult

internal class CouponHelper(val context: Context) {
    /**
     * Built once per helper from the same context.
     */
    val labelProvider = CouponTagTextProvider(context)

    /**
     * The promo code row of the coupon selector: the entered code with its rule, e.g. an amount
     * or a rate off the whole cart or off some sale pages. No code gives no row.
     */
    fun formatPromoCodeList(result: ShoppingCartPromoCodeCalculateResult?): List<CouponListItem> {
        val code = result?.promoCode
        if (code.isNullOrEmpty()) return emptyList()
        val isPercent = "bypercent".equals(result.discountTypeDef, ignoreCase = true)
        val forSomeProducts = result.isApplicableForSomeProducts == true
        val ruleRes = when {
            forSomeProducts && isPercent -> StringResourceIds.shoppingcart_coupon_selector_referral_code_salepage_percent
            forSomeProducts -> StringResourceIds.shoppingcart_coupon_selector_referral_code_salepage_amount
            isPercent -> StringResourceIds.shoppingcart_coupon_selector_referral_code_all_percent
            else -> StringResourceIds.shoppingcart_coupon_selector_referral_code_all_amount
        }
        val value = if (isPercent) {
            CouponUtils.getDiscountRate(result.discountPercent ?: 1.0, context)
        } else {
            PriceFormatHelper.createPriceFormat(result.discountPrice).apply { useMinusPrefix = true }.toString()
        }
        return listOf(CouponListItem.PromoCode(code, context.getString(ruleRes, value)))
    }
}
