/*
 * Formats a shipping fee as a price when it is positive and as the free-shipping string otherwise.
 */
package app.shoppingcart.checkout

import android.content.Context
import app.price.PriceFormatHelper
import app.shoppingcart2.StringResourceIds
import java.math.BigDecimal

object ShippingFeeFormatter {

    fun formatShippingFee(context: Context, fee: BigDecimal): String {
        // Zero and negative fees both show as free.
        return if (fee > BigDecimal.ZERO) {
            PriceFormatHelper.createPriceFormat(fee).apply {
                useMinusPrefix = true
            }.toString()
        } else {
            context.getString(StringResourceIds.shoppingcart_free_shipping_fee)
        }
    }
}
