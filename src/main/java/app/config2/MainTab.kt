/*
 * Describes one tab from JSON. Localization and moduleInfo are nullable maps, so a missing key
 * leaves them null.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class MainTab(
    @SerializedName("Localization") val localization: Map<String, String>?,
    @SerializedName("ModuleDisplayName") val moduleDisplayName: String,
    @SerializedName("ModuleType") val moduleType: String,
    @SerializedName("ModuleInfo") val moduleInfo: Map<String, String>?,
)
