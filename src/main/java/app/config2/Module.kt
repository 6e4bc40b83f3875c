/*
 * Describes a module toggle. Gson fills displayName from the JSON key value, and localization from
 * lang.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class Module(
    @SerializedName("value")
        val displayName: String,
    @SerializedName("enable")
        val enable: Boolean,
    @SerializedName("lang")
        val localization: Map<String, String>?,
)
