/*
 * One per-path entry with its own forceEnable flag and an optional Rule, listed in
 * PlatformInfo.pageInfo.
 */
package app.cms2

import com.google.gson.annotations.SerializedName

data class PageInfo(
    @SerializedName("forceEnable") val forceEnable: Boolean,
    @SerializedName("path") val path: String,
    @SerializedName("rule") val rule: Rule?
)
