/*
 * Gson model pairing a platform-wide forceEnable flag and optional Rule with a list of per-page
 * PageInfo entries.
 */
package app.cms2

import com.google.gson.annotations.SerializedName

/**
 * The defaults are false, null and an empty list when the constructor is called directly.
 */
data class PlatformInfo(
    @SerializedName("forceEnable") val forceEnable: Boolean = false,
    @SerializedName("rule") val rule: Rule? = null,
    @SerializedName("pageInfo") val pageInfo: List<PageInfo> = listOf()
)
