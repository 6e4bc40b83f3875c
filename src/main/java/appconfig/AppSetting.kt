package appconfig

import com.google.gson.annotations.SerializedName

/**
 * The build's app_setting file.
 */
data class AppSetting(
    @SerializedName("appName")
    val appName: String = "",
    @SerializedName("versionName")
    val versionName: String = "",
    @SerializedName("languageMap")
    val languageMap: Map<String, String> = emptyMap(),
    @SerializedName("sdkConfig")
    val sdkConfig: SdkConfig = SdkConfig(),
    @SerializedName("loginSetting")
    val loginSetting: LoginSetting = LoginSetting(),
    @SerializedName("isStaging")
    val isStaging: Boolean = false
)
