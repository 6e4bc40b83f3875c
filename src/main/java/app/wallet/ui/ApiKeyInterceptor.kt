/*
 * OkHttp interceptor that adds the publishable-key header to each request it sees and appends a
 * lang query parameter unless the URL already has one.
 */
package app.wallet.ui

import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor(private val key: String,private val lang:String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        val url = origin.url.newBuilder()

        // The match ignores case, so an existing LANG or Lang parameter also stops a second one
        // being added.
        val hasLang = origin.url.queryParameterNames.any { it.equals("lang", ignoreCase = true) }
        if (!hasLang) {
            url.addQueryParameter("lang", lang)
        }
        val request = origin.newBuilder()
            .addHeader("N1-PUBLISHABLE-KEY", key)
            .url(url.build())
            .build()
        return chain.proceed(request)
    }
}
