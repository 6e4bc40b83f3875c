/*
 * Gson model wrapping one PlatformInfo object read from the JSON key "platformInfo".
 */
package app.cms2

import com.google.gson.annotations.SerializedName

data class DCForceWebViewList(
    @SerializedName("platformInfo") val platformInfo: PlatformInfo
)
