/*
 * Gson record of the app, device and user context sent alongside events, with platform defaulting
 * to Android.
 */
package agatha.event

import com.google.gson.annotations.SerializedName

data class AgathaMetaData(
    @SerializedName("lang")
    val lang: String,
    @SerializedName("appVersionSha")
    val appVersionSha: String,
    @SerializedName("appVersion")
    val appVersion: String,
    @SerializedName("shopId")
    val shopId: String,
    @SerializedName("market")
    val market: String,
    @SerializedName("env")
    val env: String,

    @SerializedName("guid")
    val guid: String?,
    @SerializedName("userId")
    val userId: String?,
    @SerializedName("osVersion")
    val osVersion: String,
    @SerializedName("deviceName")
    val deviceName: String,
    @SerializedName("platform")
    val platform: String = "Android",
) {
    fun buildPath(): String {
        val gUid = guid ?: "-"
        val uId = userId ?: "-"
        // Uses "-" for a null guid or userId. For example, lang en, sha abc, version 1.0, env
        // prod, no ids and os 13 give en/abc/1.0/prod/-/-/13. The path leaves out shopId, market,
        // deviceName and platform.
        return "$lang/$appVersionSha/$appVersion/$env/$gUid/$uId/$osVersion"
    }
}
