/*
 * Keeps an update timestamp string and a per-day display count, which defaults to 1, in one
 * preferences file behind a single shared instance.
 */
package talvirel

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate
import com.torlanix.MainActivity

class CalleNixPrefs(context: MainActivity) {
    /**
     * Passed to the delegates in their initializers, so this lazy is resolved as soon as the
     * object is constructed.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("com.torlanix.popup.ad", Context.MODE_PRIVATE)
    }

    private val _updateTimestamp: PreferenceDelegate<String> = PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.popup.ad.update.timestamp",
        "",
    )
    private val _displayFrequencyPerDay: PreferenceDelegate<Int> = PreferenceDelegate(
        prefs,
        "com.torlanix.shareprefs.popup.ad.popup.display.frequency.per.day",
        1,
    )

    /**
     * An empty timestamp means no update has been recorded.
     */
    var updateTimestamp: String by _updateTimestamp
    var displayFrequencyPerDay: Int by _displayFrequencyPerDay

    companion object CalleNixPrefsCompanion {
        private var instance: CalleNixPrefs? = null

        @JvmStatic
        fun getInstance(context: MainActivity): CalleNixPrefs {
            return instance ?: synchronized(this) {
                instance ?: CalleNixPrefs(context).also {
                    instance = it
                }
            }
        }
    }
}
