package appconfig

import com.google.gson.annotations.SerializedName

/**
 * The login options of app_setting: which third-party logins the shop offers.
 */
data class LoginSetting(
    @SerializedName("loginTypes")
    val loginTypes: List<String> = emptyList(),
    @SerializedName("isPhoneLoginEnabled")
    val isPhoneLoginEnabled: Boolean = false
)
