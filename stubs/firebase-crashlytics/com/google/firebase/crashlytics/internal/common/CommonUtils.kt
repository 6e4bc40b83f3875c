// Stand-in for com.google.firebase.crashlytics.internal.common.CommonUtils (firebase-crashlytics, not served).
// Only isRooted(), done as the library does it: a test-keys build that is not an emulator, or an su binary.
package com.google.firebase.crashlytics.internal.common

import android.os.Build
import java.io.File

object CommonUtils {
    @JvmStatic
    fun isEmulator(): Boolean =
        Build.PRODUCT.contains("sdk") || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")

    @JvmStatic
    fun isRooted(): Boolean {
        val emulator = isEmulator()
        val tags = Build.TAGS
        if (!emulator && tags != null && tags.contains("test-keys")) return true
        if (File("/system/app/Superuser.apk").exists()) return true
        return !emulator && File("/system/xbin/su").exists()
    }
}
