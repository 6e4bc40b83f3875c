package app.invitecode

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.sharedprefs.PreferenceDelegate

/**
 * One flag in a private preferences file, defaulting to false when unset; the welcome page writes it.
 */
@StabilityInferred(parameters = 0)
internal class InviteCodePrefs(context: Context) {
    private val prefs: PreferenceDelegate<Boolean> =
        PreferenceDelegate<Boolean>(
            context.getSharedPreferences(
                "com.torlanix.invitecode.InviteCodeSharedPrefs",
                Context.MODE_PRIVATE
            ),
            "com.torlanix.invitecode.InviteCodeSharedPrefs.isMGOEnabled",
            false
        )

    var isMGOEnabled: Boolean by prefs
}
