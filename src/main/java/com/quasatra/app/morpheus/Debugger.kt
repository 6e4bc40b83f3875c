/*
 * Receives debug information; JmesPathParser reports JS engine failures through it.
 */
package com.quasatra.app.morpheus

import com.quasatra.app.morpheus.debug.DebugInfo

interface Debugger {
    fun extract(debugInfo: DebugInfo)
}
