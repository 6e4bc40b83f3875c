/*
 * Reads and writes a version name, an update time and a non-Google-Play flag as properties of one
 * private preferences file, shared through a process-wide instance.
 */
package talvirel

import android.content.Context
import android.content.SharedPreferences
import app.sharedprefs.PreferenceDelegate

/**
 * View of the non-Google-Play version record; the welcome page's censor task writes it.
 */
class AppVersionPrefs(context: Context) {
    /**
     * Although wrapped in lazy, prefs.value is read by the delegates below during construction, so
     * the file is opened as soon as the object is built.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        context.getSharedPreferences("com.torlanix.app.non.google.play", Context.MODE_PRIVATE)
    }

    private val _appVersionName: PreferenceDelegate<String> =
        PreferenceDelegate(
            prefs = prefs.value,
            key = "com.torlanix.nongoogleplay.versionname",
            defaultValue = "",
        )

    private val _updateTime: PreferenceDelegate<Long> =
        PreferenceDelegate(
            prefs = prefs.value,
            key = "com.torlanix.nongoogleplay.updatetime",
            defaultValue = 0L,
        )
    private val _isNonGooglePlay: PreferenceDelegate<Boolean> =
        PreferenceDelegate(
            prefs = prefs.value,
            key = "com.torlanix.nongoogleplay",
            defaultValue = false,
        )

    var appVersionName: String by _appVersionName
    var updateTime: Long by _updateTime
    var isNonGooglePlay: Boolean by _isNonGooglePlay

    companion object AppVersionPrefsCompanion {
        private var instance: AppVersionPrefs? = null

        /**
         * Returns the stored instance; only when it is null does it lock the companion and check
         * again, so a waiting caller reuses the first instance and later contexts are ignored.
         */
        fun getInstance(context: Context): AppVersionPrefs {
            return instance ?: synchronized(this) {
                instance ?: AppVersionPrefs(context).also {
                    instance = it
                }
            }
        }
    }
}
