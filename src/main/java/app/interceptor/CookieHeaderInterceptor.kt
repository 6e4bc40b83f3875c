/*
 * Adds the shared, cached Cookie header to every request and builds it from stored auth cookies
 * when it is empty.
 */
package app.interceptor

import android.content.Context
import com.torlanix.utils.CookieUtils
import okhttp3.Interceptor
import okhttp3.Response

class CookieHeaderInterceptor(private val appContext: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // An empty build result is not cached as final, so the header is rebuilt again on every
        // request until it is non-empty.
        if (CookieUtils.cookieHeader.isEmpty()) {
            CookieUtils.cookieHeader = CookieUtils.buildAuthCookies(appContext)
        }

        val cookieHeader = CookieUtils.cookieHeader
        // When there is nothing to send, the request goes out with no Cookie header added.
        val request = if (cookieHeader.isNotEmpty()) {
            original.newBuilder()
                .addHeader("Cookie", cookieHeader)
                .build()
        } else {
            original
        }
        return chain.proceed(request)
    }
}
