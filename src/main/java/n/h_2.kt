/*
 * Maps each m_2 severity to the matching android.util.Log priority and prints the message under
 * the given tag, with the throwable's stack trace on a new line when one is given.
 */
package n

import android.util.Log

/** Writes log messages to logcat. */
class h_2 : g_2() {
    override fun a(severity: m_2, message: String, tag: String, throwable: Throwable?) {
        val priority = when (severity) {
            m_2.Verbose -> Log.VERBOSE
            m_2.Debug -> Log.DEBUG
            m_2.Info -> Log.INFO
            m_2.Warn -> Log.WARN
            m_2.Error -> Log.ERROR
            m_2.Assert -> Log.ASSERT
        }
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, tag, text)
    }
}
