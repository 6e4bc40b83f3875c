package v4

import android.content.pm.ApplicationInfo
import app.startup3.AppContextHolder

/**
 * Whether debugging aids (WebView debugging, Stetho, debug logging of the web pages) are on: they
 * are on in debuggable builds of the app.
 */
object DebugFlags {

    @JvmStatic
    fun isEnabled(): Boolean =
        (AppContextHolder.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    @JvmStatic
    fun isDebug(): Boolean = isEnabled()
}
