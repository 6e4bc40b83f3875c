/*
 * Formats a Double to one decimal place in the default locale, e.g. 2.46 gives "2.5".
 */
package app.image

object DecimalFormatter {
    fun formatOneDecimal(value: Double): String = String.format("%.1f", value)
}
