package app.image

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * Whether another app is installed on the device (and new enough).
 */
object AppInstallChecker {

    /** True when the app with [packageName] is installed; a null context gives false. */
    @JvmStatic
    fun isInstalled(context: Context?, packageName: String): Boolean = versionCodeOf(context, packageName) != null

    @JvmStatic
    fun isAppInstalled(context: Context?, packageName: String): Boolean = isInstalled(context, packageName)

    /** True when the app is installed with at least version code [minSupportVersion]. */
    @JvmStatic
    fun isAppInstalled(context: Context?, minSupportVersion: Int, packageName: String): Boolean {
        val versionCode = versionCodeOf(context, packageName) ?: return false
        return versionCode >= minSupportVersion
    }

    private fun versionCodeOf(context: Context?, packageName: String): Long? {
        if (context == null) return null
        return try {
            val info = context.packageManager.getPackageInfo(packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                info.longVersionCode
            } else {
                @Suppress("DEPRECATION")
                info.versionCode.toLong()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
