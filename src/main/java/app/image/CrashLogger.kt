package app.image

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException

/**
 * A wrapper class of FirebaseCrashlytics.
 */
class CrashLogger {

    companion object {
        /**
         * Shared instance, created on first access.
         */
        @get:JvmName("sharedInstance")
        val instance by lazy {
            CrashLogger()
        }

        /** The shared [instance], under the name most callers use. */
        @JvmStatic
        fun getInstance(): CrashLogger = instance

        /** The shared instance as a Lazy, for callers that delegate to it or keep the holder. */
        @JvmField
        val crashLoggerLazy: Lazy<CrashLogger> = lazy { instance }

        private object TAG {

            const val SCREEN_NAME = "screen_name"
        }
    }

    private val enabled = true

    val isEnabled: Boolean
        get() = enabled

    /**
     * Crashlytics instance with collection enabled.
     */
    private val crashlytics by lazy {
        // Collection is switched on when the instance is first used, before any log or record call
        // goes through it.
        FirebaseCrashlytics.getInstance().apply {
            setCrashlyticsCollectionEnabled(true)
        }
    }

    /**
     * Add value Log to crashlytics.
     *
     * @param string the message you want to add.
     */
    fun logMessage(string: String) {
        if (enabled) {
            crashlytics.log(string)
        }
    }

    fun logScreenName(screenName: String, suffix: String?) {
        // With no suffix the screen name is logged unchanged; otherwise it becomes "home_tab" for
        // screen "home" and suffix "tab".
        suffix ?: return logTagged(TAG.SCREEN_NAME, screenName)
        logTagged(TAG.SCREEN_NAME, "${screenName}_$suffix")
    }

    /**
     * Log the data with tag, "I" will be added in front of the output string.
     *
     * @param tag the tag you want to use.
     * @param msg the value you want to add.
     */
    fun logTagged(tag: String, msg: String) {
        if (enabled) {
            crashlytics.log("I/$tag: $msg")
        }
    }

    /**
     * Log add to cart action.
     *
     * @param productId the id of product you just added to cart.
     */
    fun logAddToCart(productId: Int, title: String) {
        logTagged("add_to_cart", "${productId}_$title")
    }

    /**
     * Log the sale page being viewed.
     *
     * @param salePageId the id of the sale page.
     */
    fun logSalePage(salePageId: Int, title: String) {
        logTagged("sale_page", "${salePageId}_$title")
    }

    /**
     * Records that a deprecated method was called.
     *
     * @param message detail message to log
     */
    fun logDeprecatedCall(message: String) {
        recordException(Exception("Deprecated method called, message: $message"))
    }

    /**
     * Log the error code to crashlytics. Cancellations are ignored.
     *
     * @param code the error code.
     * @param e the cause.
     */
    fun logError(code: String, e: Throwable) {
        // Cancellation is normal coroutine control flow, so it is not recorded as an error.
        if (e is CancellationException) return
        // Wrapping keeps the code in the message while the original throwable stays as the cause.
        recordException(Exception("ErrorCode $code", e))
    }

    /** The Crashlytics instance, for custom keys. */
    fun crashlytics(): FirebaseCrashlytics = crashlytics

    fun setUserId(id: String) {
        if (enabled) {
            crashlytics.setUserId(id)
        }
    }

    fun recordException(throwable: Throwable) {
        if (enabled) {
            crashlytics.recordException(throwable)
        }
    }

    /**
     * Log the error to crashlytics from api fail.
     *
     * @param apiName the name of the api.
     * @param errMsg the error message.
     */
    fun logApiFailure(apiName: String, errMsg: String) {
        recordException(Exception("PythiaApiFail: ApiName:$apiName, ErrorMsg:$errMsg"))
    }

    /**
     * Records a push (GCM) token registration or update whose return code was not API0001.
     */
    fun logGetGCMTokenReturnCodeNotApi0001Exception(message: String) {
        recordException(Exception(message))
    }

    fun logWebViewPage(url: String, packageName: String) {
        logMessage("WebView Log , Packagename:$packageName,Url:$url")
    }
}
