/*
 * Appends the current app language as an Accept-Language header. addHeader adds a value rather
 * than replacing one the request already has.
 */
package app.interceptor

import android.content.Context
import app.settings.LanguageSettings
import okhttp3.Interceptor
import okhttp3.Response

class LanguageHeaderInterceptor(private val appContext: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val langType = LanguageSettings(appContext).currentLanguage()
        val request = original
            .newBuilder()
            .addHeader("Accept-Language", langType)
            .build()
        return chain.proceed(request)
    }
}
