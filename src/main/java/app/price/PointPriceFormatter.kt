/*
 * Turns loyalty points, alone or with a currency price, into display text and shortens large point
 * totals. Prices come from PriceFormatHelper, which needs init first.
 */
package app.price

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

object PointPriceFormatter {

    @JvmStatic
    fun formatPointPrice(point: Int, pointText: String, price: BigDecimal): String {
        // Zero points shows only the price. A zero price gives pointText the raw Int, while the
        // combined case gives it a comma-grouped String.
        return if (point == 0) {
            PriceFormatHelper.createPriceFormat(price).apply {
                useMinusPrefix = true
            }.toString()
        } else if (price.compareTo(BigDecimal.ZERO) == 0) {
            String.format(pointText, point)
        } else {
            String.format(pointText, DecimalFormat("#,###").format(point)) +
                " + " +
                PriceFormatHelper.createPriceFormat(price).apply {
                    useMinusPrefix = true
                }
        }
    }

    @JvmStatic
    fun formatPoints(points: Int, showMillion: Boolean): String {
        val (pattern, divideBy, scale) = when {
            showMillion -> Triple("%,.0f", 10000, 0)
            else -> Triple("%,.2f", 1000000, 2)
        }
        // Under one million, points are only grouped (12345 → 12,345 with English separators).
        // 1234567 truncates down to "1.23", or to "123" with showMillion.
        return when {
            points < 1_000_000 -> DecimalFormat("#,###").format(points)
            else -> String.format(
                pattern,
                BigDecimal(points).divide(BigDecimal(divideBy), scale, RoundingMode.DOWN)
            )
        }
    }
}
