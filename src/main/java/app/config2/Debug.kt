/*
 * Holds debug flags filled from JSON by Gson. The crash and log flags are private, so outside code
 * can't read them. Only the generated equals, hashCode and toString use them.
 */
package app.config2

import com.google.gson.annotations.SerializedName

data class Debug(
    @SerializedName("enableCrashLytices")
        private val enableCrashLytices: Boolean,
    @SerializedName("enableLog")
        private val enableLog: Boolean,
    @SerializedName("isDataLoggable")
        val isDataLoggable: Boolean,
    @SerializedName("isGodMode")
        val isGodMode: Boolean,
    @SerializedName("overWriteHostVerify")
        val overWriteHostVerify: Boolean,
    @SerializedName("isScreenshot")
        val isScreenshot: Boolean,
)
