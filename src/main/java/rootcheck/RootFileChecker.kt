package rootcheck

import android.content.Context
import android.content.pm.PackageManager
import java.io.File
import rootlog.RootLogger

/**
 * File and package lookups of the root detector.
 */
class RootFileChecker(private val context: Context) {

    /**
     * True when any of the given packages is installed.
     */
    fun anyExists(packages: List<String>): Boolean {
        val pm = context.packageManager
        var result = false
        for (packageName in packages) {
            try {
                pm.getPackageInfo(packageName, 0)
                RootLogger.logDetection()
                result = true
            } catch (e: PackageManager.NameNotFoundException) {
                // Not installed.
            }
        }
        return result
    }

    companion object {
        /**
         * True when a file of this name is in any of the su directories or PATH directories.
         */
        @JvmStatic
        fun hasBinary(filename: String): Boolean {
            var result = false
            for (path in RootPathConstants.suffixedPaths()) {
                if (File(path, filename).exists()) {
                    RootLogger.logDetection()
                    result = true
                }
            }
            return result
        }
    }
}
