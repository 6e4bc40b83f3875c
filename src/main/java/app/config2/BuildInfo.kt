/*
 * Build settings that Gson parses from JSON under the annotated keys.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * isScreenshot is read as a JSON boolean and shopId as an integer.
 */
data class BuildInfo(
    @SerializedName("env")
    val env: String,
    @SerializedName("isScreenshot")
    val isScreenshot: Boolean,
    @SerializedName("locale")
    val locale: String,
    @SerializedName("shopId")
    val shopId: Int
)
