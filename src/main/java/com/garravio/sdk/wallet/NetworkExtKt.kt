/*
 * Turns a Retrofit call into a WalletResult. requestResult and requestResultFallback both delegate
 * to baseResult and differ only in the mapper used for successful responses. baseResult picks the
 * success or failure mapper by HTTP status. It also turns any thrown exception, except
 * cancellation, into an error result with a network error detail. A separate extension reads the
 * access token header from a response.
 */
package com.garravio.sdk.wallet

import com.garravio.sdk.wallet.WalletErrorCode.NetworkError
import com.garravio.sdk.wallet.WalletErrorCode.UnknownWalletError
import com.garravio.sdk.wallet.data.exception.ApiException
import app.wallet.ui.BaseRequest
import app.wallet.ui.ErrorListenerRegistry
import app.wallet.ui.ResponseErrorMapper
import app.wallet.ui.WalletErrorInfo
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

internal suspend fun <T : BaseRequest, R> requestResultFallback(
        body: suspend () -> Response<R>
): WalletResult<T> {
    // Success goes through ResponseMapper.instance and failure through ResponseErrorMapper; the
    // casts are unchecked because T is erased.
    @Suppress("UNCHECKED_CAST")
    return baseResult(body, { ResponseMapper.instance(it) as WalletResult<T> }, { ResponseErrorMapper(it) as WalletResult<T> })
}

internal suspend fun <T : BaseRequest, R> requestResult(
        body: suspend () -> Response<R>
): WalletResult<T> {
    // Same as requestResultFallback except that successful responses go through
    // ResponseToResultMapper.
    @Suppress("UNCHECKED_CAST")
    return baseResult(body, { ResponseToResultMapper(it) as WalletResult<T> }, { ResponseErrorMapper(it) as WalletResult<T> })
}

internal suspend fun <T : BaseRequest, R> baseResult(
        body: suspend () -> Response<R>,
        successMapper: (Response<R>) -> WalletResult<T>,
        failMapper: (Response<R>) -> WalletResult<T>
): WalletResult<T> {
    // Wrapped in a lambda so the call and the mapping both run inside the try below, which means
    // exceptions thrown by a mapper are caught as well.
    val request: suspend () -> WalletResult<T> = {
        body().let { response ->
            if (response.isSuccessful) {
                // isSuccessful means a 2xx status, so 200 comes here and 404 goes to failMapper.
                successMapper(response)
            } else {
                failMapper(response)
            }
        }
    }
    return try {
        // This request may cause an exception.
        request()
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of becoming an error result; this
        // clause must stay ahead of the generic Exception clause.
        throw e
    } catch (e: Exception) {
        val isServerException = e is ApiException.NetworkErrorApiException
        // Only exceptions other than NetworkErrorApiException are reported to the error listener
        // registry.
        if (!isServerException) {
            ErrorListenerRegistry.dispatchError(e)
        }
        // For a NetworkErrorApiException its cause is classified, so a timeout wrapped in one
        // still yields TimeoutError, and a null cause falls to UnknownWalletError.
        val wrappedError = if (isServerException) e.cause else e
        // Order matters because every exception type listed here is an IOException subclass, so
        // the specific cases must come before the IOException case.
        val errorDetail = when (wrappedError) {
            is SocketTimeoutException -> NetworkError.TimeoutError
            is UnknownHostException -> NetworkError.UnknownHostError
            is SSLHandshakeException -> NetworkError.SslHandshakeError
            is SocketException -> NetworkError.SocketConnectError
            is IOException -> NetworkError.IoError
            else -> UnknownWalletError
        }
        // The error result keeps the original exception e, not the unwrapped cause.
        WalletResult.ErrorResult(WalletErrorInfo(e, errorDetail))
    }
}

fun <R> Response<R>.getAccessToken(): String? {
    // The header name is matched case-insensitively, and the function returns null when no such
    // header exists.
    val accessTokenHeaderName = headers().names().find {
        it.equals("n1-access-token", ignoreCase = true)
    }
    return accessTokenHeaderName?.let {
        // If the header appears more than once, OkHttp returns its last value.
        headers()[it]
    }
}
