package app.order

/**
 * Null-safe ordering of comparable values for the list comparators: null sorts before any
 * value, otherwise the values' natural order decides.
 */
object ListingComparatorUtil {

    /** Natural order of two values; null counts as smaller than any value. */
    @JvmStatic
    fun <T : Comparable<*>> compare(a: T?, b: T?): Int = compareValues(a, b)

    /** Same ordering as [compare], under the name of Kotlin's comparison helper. */
    @JvmStatic
    fun <T : Comparable<*>> compareValues(a: T?, b: T?): Int = kotlin.comparisons.compareValues(a, b)
}
