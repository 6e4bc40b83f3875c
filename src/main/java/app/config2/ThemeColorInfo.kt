/*
 * Main and sub theme colors, which Gson reads as strings under their annotated keys.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class ThemeColorInfo(
    @SerializedName("mainThemeColor")
    val mainThemeColor: String,
    @SerializedName("subThemeColor")
    val subThemeColor: String
)
