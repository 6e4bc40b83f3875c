/*
 * Gson maps the JSON key envFileID to envFileId; Gson does not enforce these non-null Kotlin
 * types.
 */
package sdk.options

import com.google.gson.annotations.SerializedName

data class AdobeSdkOptionInfo(
    @SerializedName("envFileID")
    val envFileId: String,
    @SerializedName("trackingTemplate")
    val trackingTemplate: TrackingTemplate
)
