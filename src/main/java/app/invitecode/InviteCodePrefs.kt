package app.invitecode

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.sharedprefs.PreferenceDelegate

/**
 * Read-only view of one flag in a private preferences file, defaulting to false when unset.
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

    val isMGOEnabled: Boolean by prefs
}
