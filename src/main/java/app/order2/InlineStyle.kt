/*
 * Parses strings into InlineStyle by case-insensitive value match; null, empty or unmatched input
 * yields UNDEFINED.
 */
package app.order2

enum class InlineStyle(val value: String) {
    INLINE( "Inline"),

    // undefined (when not found string)
    UNDEFINED("");

    companion object {

        @JvmStatic
        fun from(value: String?): InlineStyle {
            return values().firstOrNull {
                it.value.equals(value, ignoreCase = true)
            } ?: UNDEFINED
        }
    }
}
