/*
 * Names the non-product filter groups by string key; fromValue maps a key back and returns null
 * when none matches.
 */
package search

enum class SearchFilterType(val value: String) {
    ExactlySearch("ExactlySearch"),
    Payment("Payment"),
    Shipping("Shipping");

    companion object {
        fun fromValue(value: String): SearchFilterType? =
            values().firstOrNull { it.value == value }
    }
}
