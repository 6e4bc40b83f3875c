/*
 * Theme response parsed by Gson, with nested ThemeColorInfo and GlobalStyleData objects.
 */
package app.config2

import com.google.gson.annotations.SerializedName

/**
 * timeStamp is a Long, so values beyond the Int range still fit.
 */
data class CmsThemeData(
    @SerializedName("errorMessage")
    val errorMessage: String,
    @SerializedName("result")
    val result: Boolean,
    @SerializedName("themeColorInfo")
    val themeColorInfo: ThemeColorInfo,
    @SerializedName("globalStyleData")
    val globalStyleData: GlobalStyleData,
    @SerializedName("timeStamp")
    val timeStamp: Long
)
