/*
 * Holds the process-wide debugger; while it is null, callers using ?. skip error reporting.
 */
package com.quasatra.app.morpheus.debug

import com.quasatra.app.morpheus.Debugger

internal object DebuggerStore {
    var debugger: Debugger? = null
}
