/*
 * Adds shopId and lang query parameters to every request URL before sending it.
 */
package app.interceptor

import android.content.Context
import app.settings.LanguageSettings
import com.torlanix.base.config.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

class ShopIdLangQueryInterceptor(private val appContext: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlBuilder = request.url.newBuilder()

        val originalQueryParamNames = request.url.queryParameterNames
        val hasShopId = originalQueryParamNames.any { it.equals("shopId", ignoreCase = true) }

        // The check ignores case, so an existing "ShopId" or "shopid" is kept and no second one is
        // added.
        if (!hasShopId) {
            urlBuilder.addQueryParameter("shopId", AppConfig.shopId.toString())
        }

        val langType = LanguageSettings(appContext).currentLanguage()
        // lang is added unconditionally, so a URL that already has lang ends up with two values.
        urlBuilder.addQueryParameter("lang", langType)

        val newRequest = request.newBuilder()
            .url(urlBuilder.build())
            .build()

        return chain.proceed(newRequest)
    }
}
