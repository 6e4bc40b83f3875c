/*
 * Formats BigDecimal values as text with the default locale's separators.
 */
package app.image

import java.math.BigDecimal
import java.text.DecimalFormat

object NumberFormatUtils {
    @JvmStatic
    fun formatDecimal(point: BigDecimal): String {
        val priceFormat = DecimalFormat("#,##0.#")
        // Allows up to 99 fraction digits, so 1234.567 prints as "1,234.567".
        priceFormat.maximumFractionDigits = 99
        return priceFormat.format(point)
    }

    @JvmStatic
    fun formatInteger(point: BigDecimal): String {
        // Rounds half-even, so 2.5 gives "2".
        val priceFormat = DecimalFormat("#")
        return priceFormat.format(point)
    }
}
