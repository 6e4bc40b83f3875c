package analytics

import android.content.Context
import app.sdkinit.AdobeSdkManager
import app.startup3.AppPreferences
import com.adobe.marketing.mobile.MobileCore

internal class AdobeAnalyticsTracker(val appContext: Context) {
    var userGroup: String = ""

    /**
     * A signed-in member is reported in the "member" group; an empty id (signed out) goes back to
     * "guest".
     */
    fun setUserId(id: String) {
        userGroup = if (id.isEmpty()) "" else "member"
    }

    val visitorIdLazy = lazy {
        AppPreferences().getStringPreference("com.torlanix.app.guid")
    }
    /**
     * state tracking, data fields are same for each call
     */
    fun trackState(eventName: String, data: Map<String, String> = emptyMap()) {
        // When the SDK is disabled nothing is sent and the default data is never built, so the
        // visitor id is not read.
        if (AdobeSdkManager.isEnabled) {
            MobileCore.trackState(eventName,
                buildDefaultData().apply {
                    // Caller data is merged after the defaults, so a caller key equal to a default
                    // key replaces the default value.
                    putAll(data)
                }
            )
        }

    }

    /**
     * also reported as a state, data fields are same for each call
     */
    fun trackAction(eventName: String, data: Map<String, String> = emptyMap()) {
        // This sends through trackState as well, so actions arrive at the SDK in the same form as
        // states.
        if (AdobeSdkManager.isEnabled) {
            MobileCore.trackState(eventName,
                buildDefaultData().apply {
                    putAll(data)
                }
            )
        }
    }

    /**
     * Insertion order is kept. The visitor id fills both "&&vid" and "&&v12", and an empty
     * userGroup is sent as "guest".
     */
    fun buildDefaultData(): LinkedHashMap<String, String> {
        val data = linkedMapOf<String, String>(
            "&&ch" to "mp2",
            "&&vid" to visitorIdLazy.value,
            "&&v12" to visitorIdLazy.value,
            "&&v13" to (userGroup.takeIf { it.isNotEmpty() } ?: "guest"),
            "&&c1" to "MP:tw:app",
            "&&v10" to "MobileAPP/tw-1",
            "&&v101" to "tw"
        )

        return data
    }

}
