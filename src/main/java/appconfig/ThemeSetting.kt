package appconfig

import com.google.gson.annotations.SerializedName

/**
 * The theme_setting file: the shop home layout type.
 */
data class ThemeSetting(
    @SerializedName("layoutType")
    val layoutType: Int = 0
)
