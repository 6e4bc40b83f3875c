/*
 * Record parsed by Gson that holds names, a package, a component name and a URL scheme.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * minSupportVersion is read as an integer, and every other property is a string.
 */
data class ThirdPartyAppInfo(
    @SerializedName("appName")
    val appName: String,
    @SerializedName("componentName")
    val componentName: String,
    @SerializedName("displayName")
    val displayName: String,
    @SerializedName("minSupportVersion")
    val minSupportVersion: Int,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("urlScheme")
    val urlScheme: String,
)
