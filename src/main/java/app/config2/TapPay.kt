/*
 * TapPay settings from JSON; both fields are nullable, so either may be absent.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class TapPay(
    @SerializedName("AppId")
    val appId: Int?,
    @SerializedName("AppKey")
    val appKey: String?
)
