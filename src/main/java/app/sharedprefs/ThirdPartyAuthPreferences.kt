/*
 * Holds two Boolean flags in a private preferences file, exposed through one lazily created
 * instance per process. Both flags use the three-argument PreferenceDelegate constructor, so every
 * assignment writes synchronously with commit.
 */
package app.sharedprefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Process-wide singleton; both flags default to false and are written by the welcome page.
 */
class ThirdPartyAuthPreferences private constructor(context: Context) {

    private val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
    }

    var isThirdPartyAuthEnable: Boolean by PreferenceDelegate(prefs, KEY_IS_THIRD_PARTY_AUTH_ENABLE, false)
    var isUseThirdPartyLogin: Boolean by PreferenceDelegate(prefs, KEY_IS_USE_THIRD_PARTY_LOGIN, false)

    companion object ThirdPartyAuthPreferencesFactory {

        @Volatile
        private var instance: ThirdPartyAuthPreferences? = null

        // Double-checked locking: once the volatile field is set, callers skip the lock, and the
        // second check inside the lock stops two racing threads from both constructing an
        // instance.
        fun getInstance(context: Context): ThirdPartyAuthPreferences =
            instance ?: synchronized(this) {
                instance ?: ThirdPartyAuthPreferences(context).also { instance = it }
            }
    }
}

private const val KEY_IS_THIRD_PARTY_AUTH_ENABLE = "com.torlanix.thirdparty.auth.isThirdPartyAuthEnable"
private const val KEY_IS_USE_THIRD_PARTY_LOGIN = "com.torlanix.thirdparty.auth.isUseThirdPartyLogin"

private const val PREF_NAME = "com.torlanix.thirdparty.auth"
