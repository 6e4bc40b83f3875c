package app.order2

enum class SeatingState(val value: String) {
    // current SeatingState types
    WAITING("waiting"),
    SEATED( "seated"),

    // unknown SeatingState order type
    UNDEFINED("");

    companion object {

        // create a map which holds the value of the enumeration as a key and the enumeration as the value
        private val valueMap: Map<String?, SeatingState> by lazy {
            // Keys are lowercased so that "SEATED" and "seated" both resolve to SEATED.
            values().associateBy(
                { it.value.lowercase() },
                { it }
            )
        }

        @JvmStatic
        fun from(value: String?): SeatingState {
            // Anything unmatched, including null, becomes UNDEFINED.
            return valueMap[value?.lowercase()] ?: UNDEFINED
        }
    }
}
