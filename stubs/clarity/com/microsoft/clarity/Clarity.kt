// Stand-in for com.microsoft.clarity.Clarity (Microsoft Clarity, not served).
// No session recording is possible here: the config is kept and initialize answers false (not started).
package com.microsoft.clarity

import android.content.Context

object Clarity {
    @Volatile
    var config: ClarityConfig? = null
        private set

    @JvmStatic
    fun initialize(context: Context, config: ClarityConfig): Boolean {
        this.config = config
        return false
    }
}
