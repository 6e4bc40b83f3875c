/*
 * Stores the last scheduled hibernation time in a private preferences file, opened lazily on first
 * property access.
 */
package hibernation

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.sharedprefs.PreferenceDelegate

@StabilityInferred(parameters = 0)
class HibernationPrefs(private val context: Context) {
    private val preferences by lazy {
        context.getSharedPreferences("com.torlanix.hibernation.key", Context.MODE_PRIVATE)
    }
    /**
     * Reads 0 until a time is first written.
     */
    var lastScheduledTime: Long by PreferenceDelegate(preferences, "com.torlanix.hibernation.last.scheduled.key", 0L)
}
