package appconfig

import com.google.gson.annotations.SerializedName

/**
 * The local (market) section of app_setting: the shop's region code, e.g. "TW".
 */
data class LocalSetting(
    @SerializedName("regionCode") val regionCode: String = ""
) {
    fun regionCode(): String = regionCode
}
