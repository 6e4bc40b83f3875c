package app.order2

enum class OrderStatus(val value: String) {
    // current order status types
    NEW(         "new"),
    ACCEPTED(    "accepted"),
    READY(       "ready"),
    PICKED_UP(   "pickedup"),

    // unknown order status type
    UNDEFINED("");

    companion object {

        // create a map which holds the value of the enumeration as a key and the enumeration as value
        private val valueMap: Map<String?, OrderStatus> by lazy {
            // Keys are lowercased, so a lookup matches whatever the case of its input.
            values().associateBy(
                { it.value.lowercase() },
                { it }
            )
        }

        @JvmStatic
        fun from(value: String?): OrderStatus {
            // Null, unknown or empty input maps to UNDEFINED, whose empty value is also a key.
            return valueMap[value?.lowercase()] ?: UNDEFINED
        }
    }
}
