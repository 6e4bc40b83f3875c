/*
 * Adds a User-Agent header to every request, building the value once and caching it in
 * UserAgentUtils for reuse.
 */
package app.interceptor

import android.content.Context
import com.torlanix.utils.UserAgentUtils
import okhttp3.Interceptor
import okhttp3.Response

class UserAgentInterceptor(private val appContext: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        // Locking on the class lets only one thread build and store the value, while every later
        // call reuses the cached string.
        val headerValue = synchronized(UserAgentUtils::class.java) {
            UserAgentUtils.userAgent ?: UserAgentUtils.buildUserAgent(appContext).also {
                UserAgentUtils.userAgent = it
            }
        }
        val request = original.newBuilder()
            .addHeader("User-Agent", headerValue)
            .build()
        return chain.proceed(request)
    }
}
