// Stand-in for com.facebook.stetho.Stetho (Stetho, not served). No inspector server is started;
// the call only records the application context it was given.
package com.facebook.stetho

import android.content.Context

object Stetho {
    @Volatile
    var initializedContext: Context? = null
        private set

    @JvmStatic
    fun initializeWithDefaults(context: Context) {
        initializedContext = context.applicationContext ?: context
    }
}
