/*
 * Gson record of one named event, its timestamp and its optional keyed values.
 */
package agatha.event

import com.google.gson.annotations.SerializedName

data class AgathaLog(
    @SerializedName("event")
    val event: String,
    @SerializedName("timestamp")
    val timestamp: Long,
    @SerializedName("data")
    val data: List<AgathaEventData>?,
)
