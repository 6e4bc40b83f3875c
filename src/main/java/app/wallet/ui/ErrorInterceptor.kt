/*
 * Forwards each request, records its URL, method, status and body, and reports non-successful
 * responses and thrown exceptions to ErrorListenerRegistry. Unsuccessful responses are still
 * returned, while exceptions are rethrown as NetworkErrorApiException.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.data.exception.ApiException
import okhttp3.Interceptor
import okhttp3.Response

class ErrorInterceptor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val response: Response
        val request = chain.request()
        var httpResponseData =
            HttpResponseData().copy(url = request.url.toString(), method = request.method)
        var openedResponse: Response? = null
        try {

            response = chain.proceed(request).also { openedResponse = it }
            httpResponseData = httpResponseData.copy(
                code = response.code,
                responseBody = response.peekBody(Long.MAX_VALUE).string()
            )
            if (!response.isSuccessful) {
                ErrorListenerRegistry.dispatchError(ApiException.UnSuccessfulApiException(httpResponseData))
            }
        } catch (e: Exception) {
            // This is set only once proceed returns, so the body is closed when a later step
            // throws.
            openedResponse?.body?.close()
            val exception = ApiException.NetworkErrorApiException(httpResponseData, e)
            ErrorListenerRegistry.dispatchError(exception)
            throw(exception)
        }
        return response

    }
}
