/*
 * Keeps the auth and uauth cookie strings in the file chosen by PrefsProvider. On construction,
 * while the migration flag is unset, both cookies are copied from the legacy shared file.
 */
package talvirel

import android.content.Context
import android.content.SharedPreferences
import app.prefs2.PrefsFile
import app.prefs2.PrefsProvider
import app.sharedprefs.PreferenceType
import app.sharedprefs.SharedPreferenceDataType
import app.sharedprefs.migrate

class CookieStore(_context: Context) {
    val prefs: SharedPreferences = PrefsProvider.getPrefs(_context, PrefsFile.CookieStore)

    /**
     * Returns null when no auth cookie has been stored, since null is the default.
     */
    fun getAuthCookie(): String? {
        return prefs.getString("com.torlanix.cookie.auth", null)
    }
    fun getUauthCookie(): String? {
        return prefs.getString("com.torlanix.cookie.uauth", null)
    }

    /**
     * Stores the uauth cookie; commit writes synchronously so a cookie header rebuilt right after
     * reads the new value.
     */
    fun setUauthCookie(uauth: String?) {
        prefs.edit().putString("com.torlanix.cookie.uauth", uauth).commit()
    }

    /**
     * prefs is assigned above this block, so it is ready when the flag is read; the block runs on
     * every construction where the flag is still false.
     */
    init {
        // Migration code
        if (!prefs.getBoolean("com.torlanix.sharepreference.migration.hasmigrated", false)) {
            val sourcePrefs = SharedPreferencesWrapper(context = _context)
            prefs.migrate(
                sourcePrefs,
                listOf(
                    SharedPreferenceDataType(
                        key = "com.torlanix.cookie.uauth",
                        type = PreferenceType.String,
                    ),
                    SharedPreferenceDataType(
                        key = "com.torlanix.cookie.auth",
                        type = PreferenceType.String,
                    ),
                ),
            )
        }
    }

    companion object {
        private var instance: CookieStore? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): CookieStore {
            // The instance is built from the application context, so it does not hold the caller's
            // activity, and @Synchronized makes racing first calls build one instance.
            if (instance == null) {
                instance = CookieStore(_context = context.applicationContext)
            }
            return instance!!
        }
    }
}
