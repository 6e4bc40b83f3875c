/*
 * Holds app identity and version details that Gson reads from JSON. Each property is bound to the
 * key named in its SerializedName annotation.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * All properties are non-nullable vals. shopId and versionCode are read as integers and the rest
 * as strings.
 */
data class AppInformation(
    @SerializedName("appName")
    val appName: String,
    @SerializedName("bundleId")
    val bundleId: String,
    @SerializedName("faceBookRefScheme")
    val faceBookRefScheme: String,
    @SerializedName("fbAppId")
    val fbAppId: String,
    @SerializedName("fbClientToken")
    val fbClientToken: String,
    @SerializedName("packageName")
    val packageName: String,
    @SerializedName("refScheme")
    val refScheme: String,
    @SerializedName("pushScheme")
    val pushScheme: String,
    @SerializedName("shopId")
    val shopId: Int,
    @SerializedName("versionCode")
    val versionCode: Int,
    @SerializedName("versionName")
    val versionName: String
)
