package app.cms.recommend

/**
 * CMS spacing values are percentages of a screen dimension; these turn them into pixels.
 */
object CmsPaddingUtils {
    /**
     * For example 10 percent of a 2000px side with a divisor of 100 gives 200px; the result is
     * truncated to whole pixels.
     */
    @JvmStatic
    fun calculatePadding(percent: Number, screenSize: Int, divisor: Int): Int {
        return (percent.toDouble() * screenSize / divisor).toInt()
    }
}
