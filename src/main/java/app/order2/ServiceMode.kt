package app.order2

enum class ServiceMode(val value: String) {
    // current Service Modes
    TAKEOUT_OR_DELIVERY("TakeoutOrDelivery"),
    RESERVATION_TABLE("TableReservation"),

    // unknown Service Mode
    UNDEFINED("");

    companion object {

        // create a map which holds the value of the enumeration as a key and the enumeration as a value
        private val valueMap: Map<String?, ServiceMode> by lazy {
            // Mixed-case values are lowercased here, so "tablereservation" finds
            // RESERVATION_TABLE.
            values().associateBy(
                { it.value.lowercase() },
                { it }
            )
        }

        @JvmStatic
        fun from(value: String?): ServiceMode {
            // The input is lowercased too; unmatched or null input gives UNDEFINED.
            return valueMap[value?.lowercase()] ?: UNDEFINED
        }
    }
}
