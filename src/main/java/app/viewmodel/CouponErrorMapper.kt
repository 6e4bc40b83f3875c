/*
 * Turns throwables from coupon API calls into DisplayCodeException values that carry a formatted
 * error code. Each handler lambda fixes the API host and a three-digit number, picks a sub-code,
 * and calls createDisplayException. That method builds the code for the CouponV2 page, records it
 * with the crash logger and logcat, and returns the exception for the caller to show.
 */
package app.viewmodel

import android.util.Log
import app.errorcode.ErrorCodeFormatter
import app.image.CrashLogger
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.module.coupon.uiv2.main.CouponV2Exception

class CouponErrorMapper {
    val logger = CrashLogger.Companion.instance
    /**
     * Only a CouponV2Exception whose message is API0009 gets sub-code 09, and every other
     * throwable maps to 99; handler006 applies the same rule.
     */
    val handler004 = { e: Throwable ->
        val code = if ((e is CouponV2Exception) && (e.errorMessage == "API0009")) "09" else "99"
        createDisplayException(e, ErrorCodeFormatter.ApiHost.CyteRo, "004", code)
    }
    val handler005 = { e: Throwable ->
        createDisplayException(e, ErrorCodeFormatter.ApiHost.CyteRo, "005", "99")
    }
    val handler006 = { e: Throwable ->
        val code = if ((e is CouponV2Exception) && (e.errorMessage == "API0009")) "09" else "99"
        createDisplayException(e, ErrorCodeFormatter.ApiHost.CyteRo, "006", code)
    }
    val handler007 = { e: Throwable ->
        createDisplayException(e, ErrorCodeFormatter.ApiHost.CyteRo, "007", "99")
    }
    val handler008 = { e: Throwable ->
        createDisplayException(e, ErrorCodeFormatter.ApiHost.CyteRo, "008", "99")
    }
    val apiServerHandler = { e: Throwable ->
        createDisplayException(e, ErrorCodeFormatter.ApiHost.ApiServer, "003", "99")
    }

    fun createDisplayException(
        throwable: Throwable,
        host: ErrorCodeFormatter.ApiHost,
        number: String,
        subCode: String
    ): DisplayCodeException {
        val errorCode = ErrorCodeFormatter.buildErrorCode(
            host,
            number,
            subCode,
            ErrorCodeFormatter.PageType.CouponV2,
        )
        logger.logError(errorCode, throwable)
        Log.e("ErrorCodeError", "ErrorCode $errorCode", throwable)
        return DisplayCodeException(errorCode)
    }
}
