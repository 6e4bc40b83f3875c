/*
 * Helpers that turn failures into DisplayCodeException. An exception that is already a
 * DisplayCodeException passes through unchanged, and any other Throwable goes through a
 * caller-supplied factory or, for Pythia GraphQL calls, is classified into an ErrorCode. That
 * ErrorCode is then formatted by ErrorCodeFormatter with the BFF host.
 */
package app.errorcode

import android.util.Log
import app.errorcode.ErrorCodeFormatter.ApiHost
import app.errorcode.ErrorCodeFormatter.PageType
import app.image.AsyncCollector
import com.apollographql.apollo.exception.ApolloHttpException
import com.apollographql.apollo.exception.ApolloNetworkException
import com.torlanix.base.retrofit.DisplayCodeException
import com.apollographql.apollo.api.Response as q_2
import kotlinx.coroutines.CoroutineScope
import retrofit2.Response

/**
 * we use AsyncCollector.async to extend AsyncCollector providing more async usage
 * which will change exception you might want to catch
 */
fun <T> AsyncCollector<T>.asyncWithErrorCode(
    factory: (Throwable) -> DisplayCodeException,
    block: suspend CoroutineScope.() -> T
): Unit = async {
    try {
        block()
    } catch (e: DisplayCodeException) {
        throw e
    } catch (e: Throwable) {
        throw factory(e)
    }
}

/**
 * use this if you want to throw exception with ErrorCode
 */
suspend fun <T> tryThrowError(
    factory: (Throwable) -> DisplayCodeException,
    block: suspend () -> T
): T = try {
    block()
} catch (e: DisplayCodeException) {
    throw e
} catch (e: Throwable) {
    throw factory(e)
}

fun <T> Response<T>?.unwrapResponseBody(factory: (Throwable) -> DisplayCodeException): T {
    try {
        // Both a null response and a null body fail at !!, and the factory converts that failure.
        return this?.body()!!
    } catch(e:Throwable) {
        throw factory(e)
    }
}

suspend fun <T> tryThrowPythiaError(
    apiSerial: String,
    pageType: PageType? = null,
    block: suspend () -> q_2<T>?,
): q_2<T>? = try {
    val res = block()
    val errors = res?.errors
    // A response that carries GraphQL errors throws, even if it also has data; only the first
    // error's "code" attribute is read.
    if (!errors.isNullOrEmpty()) {
        val code = errors.first().customAttributes["code"] as? String ?: ""
        // A missing or unmatched code falls back to UNKNOWN_ERROR; for example, "HTTP_500" maps to
        // serial "95".
        val errorCode = ErrorCode.values().firstOrNull { it.pythiaErrorCode == code } ?: ErrorCode.UNKNOWN_ERROR
        val formattedErrorCode =
            ErrorCodeFormatter.buildErrorCode(ApiHost.BFF, apiSerial, errorCode.appErrorCode, pageType)
        throw DisplayCodeException(formattedErrorCode)
    }
    res
} catch (e: DisplayCodeException) {
    throw e
} catch (e: Throwable) {
    val errorCode =
        when (e) {
            is ApolloHttpException ->
                when (e.code() / 100) {
                    4 -> ErrorCode.HTTP_400
                    5 -> ErrorCode.HTTP_500
                    else -> ErrorCode.UNKNOWN_ERROR
                }

            is ApolloNetworkException -> ErrorCode.NETWORK_ERROR
            else -> ErrorCode.UNKNOWN_ERROR
        }
    val formattedErrorCode = ErrorCodeFormatter.buildErrorCode(ApiHost.BFF, apiSerial, errorCode.appErrorCode, pageType)
    Log.e("ErrorCodeError", "ErrorCode $formattedErrorCode", e)
    throw DisplayCodeException(formattedErrorCode)
}
