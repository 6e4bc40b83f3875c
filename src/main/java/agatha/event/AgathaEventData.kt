/*
 * Wraps one keyed value in a Gson record with three optional typed slots. The factory fills at
 * most one slot, chosen by the value's runtime type, and the companion functions delegate to the
 * factory.
 */
package agatha.event

import com.google.gson.annotations.SerializedName

data class AgathaEventData(
    @SerializedName("key")
    private val key: String,
    @SerializedName("stringValue")
    private val stringValue: String? = null,
    @SerializedName("intValue")
    private val intValue: Int? = null,
    @SerializedName("doubleValue")
    private val doubleValue: Double? = null,
) {
    object EventDataFactory {
        @JvmStatic
        fun fromValue(value: Any?, key: String): AgathaEventData {
            // Floats are widened to doubleValue. Other non-null types such as Long or Boolean go
            // to stringValue through toString, so 5L becomes "5". A null value leaves every slot
            // null.
            return when (value) {
                is Int -> AgathaEventData(key, intValue = value)
                is Float -> AgathaEventData(key, doubleValue = value.toDouble())
                is Double -> AgathaEventData(key, doubleValue = value)
                is String -> AgathaEventData(key, stringValue = value)
                else -> AgathaEventData(key, stringValue = value?.toString())
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromValue(value: Any?, key: String): AgathaEventData = EventDataFactory.fromValue(value, key)

        // Lets call sites write value.toEventData("key").
        fun Any?.toEventData(key: String): AgathaEventData = EventDataFactory.fromValue(this, key)
    }
}
