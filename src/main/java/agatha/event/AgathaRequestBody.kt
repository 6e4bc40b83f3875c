/*
 * Top-level Gson payload that pairs a batch of event logs with one shared metadata record.
 */
package agatha.event

import com.google.gson.annotations.SerializedName

data class AgathaRequestBody (
    @SerializedName("events")
    val events: List<AgathaLog>,
    @SerializedName("metaData")
    val metaData: AgathaMetaData,
)
