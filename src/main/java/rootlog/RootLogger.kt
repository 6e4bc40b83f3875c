package rootlog

import com.scottyab.rootbeer.util.QLog

/**
 * Log output of the root detector, through RootBeer's logger (verbose for findings, error for
 * failures).
 */
object RootLogger {

    @JvmStatic
    fun logDetection() {
        QLog.v("root indicator detected!")
    }

    @JvmStatic
    fun logError(message: String) {
        QLog.e(message)
    }
}
