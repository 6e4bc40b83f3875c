/*
 * Reads login settings from the LoginPhone preferences file. On construction it checks a migration
 * flag, and while that flag is unset it passes four older keys with their value types to migrate,
 * together with a SharedPreferencesWrapper. The loginType property then maps the stored int back
 * to a LoginType.
 */
package app.login.store

import talvirel.SharedPreferencesWrapper
import android.content.Context
import android.content.SharedPreferences
import app.prefs2.PrefsFile
import app.prefs2.PrefsProvider
import app.sharedprefs.PreferenceType
import app.sharedprefs.SharedPreferenceDataType
import app.sharedprefs.migrate
import com.torlanix.base.config.LoginType

class LoginPreferences(context: Context) {

    val prefs: SharedPreferences = PrefsProvider.getPrefs(context, PrefsFile.LoginPhone)

    init {
        // An absent flag reads as false, so migrate is called on every construction until the flag
        // is stored as true.
        if (!prefs.getBoolean("com.torlanix.sharepreference.migration.hasmigrated", false)) {
            prefs.migrate(
                SharedPreferencesWrapper(context),
                listOf(
                    SharedPreferenceDataType("com.torlanix.country.code", PreferenceType.String),
                    SharedPreferenceDataType("torlaNixCellPhone", PreferenceType.String),
                    SharedPreferenceDataType("com.torlanix.login.loginType", PreferenceType.Int),
                    SharedPreferenceDataType("com.torlanix.module.login.last.login.version", PreferenceType.String)
                )
            )
        }
    }

    val loginType: LoginType
        get() = if (prefs.contains("com.torlanix.login.loginType")) {
            // Any stored int that matches none of the four cases maps to None, and so does a
            // missing key.
            when (prefs.getInt("com.torlanix.login.loginType", LoginType.None.value)) {
                LoginType.Facebook.value -> LoginType.Facebook
                LoginType.Torlanix.value -> LoginType.Torlanix
                LoginType.ThirdParty.value -> LoginType.ThirdParty
                LoginType.Line.value -> LoginType.Line
                else -> LoginType.None
            }
        } else {
            LoginType.None
        }
}
