package appconfig

import com.google.gson.annotations.SerializedName

/**
 * The setting of one module in shop_setting: whether it is on, its value (a display name or a
 * URL) and that value per language key.
 */
data class ModuleSetting(
    @SerializedName("isEnabled")
    val isEnabled: Boolean = false,
    @SerializedName("value")
    val value: String? = null,
    @SerializedName("localizedValues")
    val localizedValues: Map<String, String>? = null
)
