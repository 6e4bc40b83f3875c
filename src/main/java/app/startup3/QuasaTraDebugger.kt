package app.startup3

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import com.quasatra.app.morpheus.Debugger
import com.quasatra.app.morpheus.debug.DebugInfo

/**
 * Receives the QuasaTra engine's diagnostic details (JS evaluation failures, API errors, event
 * queue snapshots) and writes them to the log, only in a debuggable build.
 */
class QuasaTraDebugger(context: Context) : Debugger {
    private val isDebuggable: Boolean =
        (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    override fun extract(debugInfo: DebugInfo) {
        if (isDebuggable) {
            Log.d(TAG, debugInfo.toString())
        }
    }

    private companion object {
        const val TAG = "QuasaTraDebugger"
    }
}
