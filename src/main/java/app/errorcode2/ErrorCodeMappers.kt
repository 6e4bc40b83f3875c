/*
 * Turns any failure into a DisplayCodeException that carries a formatted code, with one ready-made
 * lambda for each failure point on the welcome page. Each lambda builds its code from a host, a
 * three-digit code and a two-digit suffix. It writes that code to logcat under one shared tag and
 * returns a new exception that holds only the code. Some lambdas also report to the crash logger.
 * Callers pass a lambda wherever a (Throwable) -> DisplayCodeException mapping is accepted.
 */
package app.errorcode2

import android.util.Log
import com.torlanix.base.retrofit.DisplayCodeException
import app.errorcode.ErrorCodeFormatter
import app.image.CrashLogger

class ErrorCodeMappers() {
    /**
     * Obtained once for each instance when the instance is built. It is declared above the
     * mappers, and the mappers that report read it only when they are invoked.
     */
    val crashLogger: CrashLogger = CrashLogger.getInstance()

    /**
     * Builds the code from Android, 001 and 01 for the welcome page. It passes both the code and
     * the throwable to the crash logger before logging to logcat, so the crash report and the log
     * line carry the same code.
     */
    val welcomeErrorMapper001: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.Android,
                "001",
                "01",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        crashLogger.logError(errorCode, it)
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * Follows the same flow as welcomeErrorMapper001; only the three-digit code differs (002).
     */
    val welcomeErrorMapper002: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.Android,
                "002",
                "01",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        crashLogger.logError(errorCode, it)
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    val welcomeErrorMapper003: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.Android,
                "003",
                "01",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        crashLogger.logError(errorCode, it)
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * Unlike the welcome mappers, this mapper, the AppCDN mappers and the ApiServer 001, 010, 011
     * and 012 mappers write only to logcat and make no crash logger call, so these failures leave
     * no crash report.
     */
    val cdnErrorMapper004: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.CDN,
                "004",
                "99",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * Shares 002 with welcomeErrorMapper002 but uses the AppCDN host, so the two codes differ by
     * host, not by number.
     */
    val appCdnErrorMapper002: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.AppCDN,
                "002",
                "99",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    val appCdnErrorMapper005: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.AppCDN,
                "005",
                "99",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    val appCdnErrorMapper006: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.AppCDN,
                "006",
                "99",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * Built like the CDN mappers but with the ApiServer host. The throwable reaches only logcat
     * and is not kept in the returned exception.
     */
    val apiErrorMapper001: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.ApiServer,
                "001",
                "99",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    val apiErrorMapper010: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.ApiServer,
                "010",
                "99",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    val apiErrorMapper011: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.ApiServer,
                "011",
                "99",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * Sends a fixed message to the crash logger instead of the throwable, so the crash report
     * carries no stack trace. The code reuses 011 from apiErrorMapper011 and differs only by the
     * 01 suffix.
     */
    val gcmRegisterErrorMapper: (Throwable) -> DisplayCodeException = {
        val errorMessage = "Error when register GCM token"
        crashLogger.logGetGCMTokenReturnCodeNotApi0001Exception(errorMessage)
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.ApiServer,
                "011",
                "01",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    val apiErrorMapper012: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.ApiServer,
                "012",
                "99",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * Mirrors gcmRegisterErrorMapper for the update call, reusing 012 with the 01 suffix.
     */
    val gcmUpdateErrorMapper: (Throwable) -> DisplayCodeException = {
        val errorMessage = "Error when update GCM token"
        crashLogger.logGetGCMTokenReturnCodeNotApi0001Exception(errorMessage)
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.ApiServer,
                "012",
                "01",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * One of the ApiServer mappers that also passes the throwable to the crash logger.
     */
    val apiErrorMapper013: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.ApiServer,
                "013",
                "99",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        crashLogger.logError(errorCode, it)
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    /**
     * Shares 013 with apiErrorMapper013 and differs only by the 09 suffix, so callers choose which
     * suffix to report.
     */
    val apiErrorMapper013Code09: (Throwable) -> DisplayCodeException = {
        val errorCode =
            ErrorCodeFormatter.buildErrorCode(
                ErrorCodeFormatter.ApiHost.ApiServer,
                "013",
                "09",
                ErrorCodeFormatter.PageType.WelcomePage
            )
        crashLogger.logError(errorCode, it)
        Log.e(ERROR_CODE_ERROR, "ErrorCode $errorCode", it)
        DisplayCodeException(errorCode)
    }

    companion object {
        /**
         * The logcat tag used by every mapper, so their lines can be filtered together.
         */
        private const val ERROR_CODE_ERROR = "ErrorCodeError"
    }
}
