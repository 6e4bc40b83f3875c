package appconfig

import com.google.gson.annotations.SerializedName

/**
 * The build's app_config file: the application id and version the settings were made for.
 */
data class AppConfigData(
    @SerializedName("applicationId")
    val applicationId: String? = null,
    @SerializedName("versionName")
    val versionName: String? = null,
    @SerializedName("versionCode")
    val versionCode: Int = 0
)
