/*
 * Watches responses for a Set-Cookie header carrying an auth cookie. It saves that cookie's value
 * to the cookie store and rebuilds the shared cookie header. The response itself is returned
 * unchanged.
 */
package app.interceptor

import android.content.Context
import talvirel.CookieStore
import com.torlanix.utils.CookieUtils
import okhttp3.Interceptor
import okhttp3.Response
import java.net.HttpCookie

class AuthCookieInterceptor(private val appContext: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val setCookies = response.headers("Set-Cookie")
        if (setCookies.isNotEmpty()) {
            // Raw headers are prefiltered by their "auth" prefix, then parsed. The first one that
            // yields a cookie named auth (any case) wins, and the rest are ignored.
            setCookies.filter { it.startsWith("auth", ignoreCase = true) }
                .firstNotNullOfOrNull { raw ->
                    HttpCookie.parse(raw)
                        .firstOrNull { it.name.equals("auth", ignoreCase = true) }
                }
                ?.let { httpCookie ->
                    CookieStore.getInstance(appContext)
                        .prefs.edit()
                        .putString("com.torlanix.cookie.auth", httpCookie.value)
                        .commit()
                    // Refreshing after the store has been written lets later requests send the new
                    // auth value.
                    CookieUtils.refreshCookieHeader(appContext)
                }
        }
        return response
    }
}
