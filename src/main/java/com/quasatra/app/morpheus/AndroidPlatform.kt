/*
 * Reports the platform name "Android", a debug flag fixed at false, and the device SDK level as
 * text.
 */
package com.quasatra.app.morpheus

import android.os.Build

class AndroidPlatform : Platform {
    override val name: String =
        "Android"
    override val isDebugBuild: Boolean
        get() =
            false
    override val deviceSdk: String
        get() =
            Build.VERSION.SDK_INT.toString()
}
