package appconfig

import com.google.gson.annotations.SerializedName

/**
 * The third-party SDKs listed in app_setting, looked up by name.
 */
data class SdkConfig(
    @SerializedName("sdkList")
    val sdkList: List<Sdk> = emptyList()
) {
    data class Sdk(
        @SerializedName("sdkName")
        val sdkName: String = "",
        @SerializedName("isEnabled")
        val isEnabled: Boolean = false,
        @SerializedName("key")
        val key: String? = null
    )
}
