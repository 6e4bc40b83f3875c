package app.order2

enum class OrderType(val value: String) {
    // current order types
    TAKEOUT( "takeout"),
    DELIVERY("delivery"),

    // unknown order type
    UNDEFINED("");

    companion object {

        // create a map which holds the value of the enumeration as a key and the enumeration as the value
        private val valueMap: Map<String?, OrderType> by lazy {
            // Lowercased keys let differently cased inputs match, such as "TAKEOUT" for TAKEOUT.
            values().associateBy(
                { it.value.lowercase() },
                { it }
            )
        }

        @JvmStatic
        fun from(value: String?): OrderType {
            // Null or unrecognised values yield UNDEFINED instead of throwing.
            return valueMap[value?.lowercase()] ?: UNDEFINED
        }
    }
}
