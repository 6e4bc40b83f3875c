/*
 * Turns coupon fields into display strings through the context's string resources and
 * PriceFormatHelper. The methods share no state and can be called in any order: rule text prefers
 * a price threshold over a piece count, type and discount texts branch on coupon and discount
 * type, and tag building puts the online/offline tag before catalog names. Null or unmatched types
 * give empty strings rather than errors.
 */
package coupon.view

import android.content.Context
import app.coupon4.CouponStrings
import app.price.PriceFormatHelper
import app.shophome.CouponUtils
import app.promotion.StringRes2
import com.torlanix.data.model.cytero.v2.CouponCatalog
import com.torlanix.data.model.cytero.v2.CouponDiscountType
import com.torlanix.data.model.cytero.v2.CouponType
import java.math.BigDecimal

/**
 * 優惠券module相關的文字format
 */
class CouponTextFormatter(val context: Context) {

    /**
     * A price threshold wins over a piece count: threshold 500 with piece 3 gives the price rule,
     * threshold 0 with piece 3 gives the piece rule, and both at zero give the generic text.
     */
    fun formatUnassignedRule(piece: Int, priceThreshold: BigDecimal): String {
        if (priceThreshold > BigDecimal.ZERO) {
            return context.getString(
                CouponStrings.coupon_rule_price_threshold_unassigned_v4_price,
                PriceFormatHelper.createPriceFormat(priceThreshold).apply { isDropPointDecimals = true }.toString()
            )
        } else if (piece > 0) {
            return context.getString(
                CouponStrings.coupon_rule_price_threshold_unassigned_v4_piece,
                piece.toString()
            )
        }else{
            return context.getString(CouponStrings.coupon_list_item_cost_and_use)
        }
    }

    /**
     * Only CyteRoCustom uses the caller's name; null or any other type returns an empty string.
     */
    fun getCouponTypeTitle(type: CouponType?, customCouponName: String): String {
        return when (type) {
            CouponType.Discount -> context.getString(CouponStrings.coupon_list_item_title)
            CouponType.Shipping -> context.getString(CouponStrings.coupon_list_shipping_coupon_title)
            CouponType.Gift -> context.getString(CouponStrings.gift_coupon_type)
            CouponType.Store -> context.getString(CouponStrings.coupon_list_tag_store)
            CouponType.CyteRoCustom -> customCouponName
            else -> ""
        }
    }

    /**
     * A threshold of zero or below gives an empty string instead of rule text.
     */
    fun formatPriceThreshold(priceThreshold: BigDecimal): String {
        return if (priceThreshold > BigDecimal.ZERO) {
            context.getString(
                CouponStrings.coupon_rule_price_threshold_unassigned_v2,
                PriceFormatHelper.createPriceFormat(priceThreshold).apply { isDropPointDecimals = true }.toString()
            )
        } else ""
    }

    /**
     * Branches on coupon type first, then on discount type; any unmatched pair yields an empty
     * string, and Store ignores the discount fields.
     */
    fun formatDiscountText(
        type: CouponType?,
        discountType: CouponDiscountType?,
        discountPrice: BigDecimal?,
        discountDisplay: BigDecimal?
    ): String = when (type) {
        CouponType.Discount -> when (discountType) {
            // A fixed-amount discount shows only the formatted price with isDropPointDecimals set;
            // discountPrice goes to the formatter even when null.
            CouponDiscountType.ByPrice -> PriceFormatHelper.createPriceFormat(discountPrice).apply {
                isDropPointDecimals = true
            }.toString()
            // A null discountDisplay falls back to 0.0 before CouponUtils turns it into rate text.
            CouponDiscountType.ByPercent ->
                context.getString(
                    StringRes2.shop_home_cytero_discount,
                    CouponUtils.getDiscountRate(discountDisplay?.toDouble() ?: 0.0, context)
                )
            else -> ""
        }
        CouponType.Shipping -> {
            when (discountType) {
                CouponDiscountType.FreeShippingByPrice -> context.getString(
                    CouponStrings.coupon_shipping_coupon_discount_amount,
                    PriceFormatHelper.createPriceFormat(discountPrice).apply { isDropPointDecimals = true }.toString()
                )
                CouponDiscountType.FreeShippingByPercent ->
                    context.getString(
                        CouponStrings.coupon_shipping_coupon_discount_percent,
                        CouponUtils.getDiscountRate(discountDisplay?.toDouble() ?: 0.0, context)
                    )
                // Full free shipping uses fixed text and needs no amount.
                CouponDiscountType.FreeShipping -> context.getString(CouponStrings.coupon_shipping_coupon_discount_free)
                else -> ""
            }
        }
        CouponType.Store -> context.getString(CouponStrings.coupon_center_store_coupon_title)
        else -> ""
    }

    /**
     * The first tag is always the online/offline tag, which is empty when either flag is null or
     * both are false; catalog names follow in list order, with null names becoming empty strings.
     */
    fun buildCouponTags(
        isOnline: Boolean?,
        isOffline: Boolean?,
        catalogList: List<CouponCatalog>
    ): ArrayList<String> {
        val tags = ArrayList<String>()

        val typeTag = when {
            // The null check comes first so the later branches can smart-cast both flags to
            // Boolean.
            isOnline == null || isOffline == null -> ""
            isOnline && isOffline -> context.getString(CouponStrings.coupon_tag_offline_and_online_v2)
            isOnline -> context.getString(CouponStrings.coupon_tag_online_v2)
            isOffline -> context.getString(CouponStrings.coupon_tag_offline_v2)
            else -> ""
        }
        tags.add(typeTag)
        tags.addAll(catalogList.map { it.name.orEmpty() })

        return tags
    }
}
