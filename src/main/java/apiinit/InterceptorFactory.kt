/*
 * Builds the interceptor lists handed to an OkHttpClient. createInterceptors returns the
 * application interceptors in a fixed order. It adds the shop-id query, body logging and
 * activity-monitor interceptors only when their flags are set. createStethoInterceptors returns a
 * list that holds a Stetho interceptor only when debug flags are enabled. Neither method keeps
 * state, so each call returns a fresh list.
 */
package apiinit

import android.content.Context
import app.interceptor.ActivityMonitorInterceptor
import app.interceptor.AgathaLogInterceptor
import app.interceptor.CookieHeaderInterceptor
import app.interceptor.HibernationReminderInterceptor
import app.interceptor.LanguageHeaderInterceptor
import app.interceptor.SessionKeepAliveInterceptor
import app.interceptor.ShopIdLangQueryInterceptor
import app.interceptor.ShopIdMismatchInterceptor
import app.interceptor.UserAgentInterceptor
import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import v4.DebugFlags

/**
 * 建立 OkHttpClient 的 Interceptor 列表
 */
object InterceptorFactory {

    fun createInterceptors(
        context: Context,
        enableLogging: Boolean,
        enableActivityMonitor: Boolean,
        packageCodeUserAgent: Boolean,
    ): ArrayList<Interceptor> {
        // Order matters here because OkHttp runs interceptors in list order for requests. The
        // logger, added after the header interceptors, therefore sees each request as changed by
        // every interceptor added before it.
        val interceptors = arrayListOf<Interceptor>()

        interceptors.add(AgathaLogInterceptor(context))
        interceptors.add(SessionKeepAliveInterceptor(context))
        interceptors.add(CookieHeaderInterceptor(context))
        interceptors.add(UserAgentInterceptor(context))
        interceptors.add(LanguageHeaderInterceptor(context))

        if (packageCodeUserAgent) {
            interceptors.add(ShopIdLangQueryInterceptor(context))
        }

        interceptors.add(ShopIdMismatchInterceptor())

        if (enableLogging) {
            val loggingInterceptor = HttpLoggingInterceptor()
            // BODY level logs full headers and bodies of every request and response, which is why
            // it is added only when enableLogging is set.
            loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
            interceptors.add(loggingInterceptor)
        }

        interceptors.add(HibernationReminderInterceptor(context))

        if (enableActivityMonitor) {
            interceptors.add(ActivityMonitorInterceptor(context))
        }

        return interceptors
    }

    fun createStethoInterceptors(): ArrayList<Interceptor> {
        val interceptors = arrayListOf<Interceptor>()
        // Stetho is collected in its own list and then copied in, so with debug flags off the
        // returned list is empty.
        val networkInterceptors = arrayListOf<Interceptor>()

        if (DebugFlags.isEnabled()) {
            networkInterceptors.add(StethoInterceptor())
        }

        interceptors.addAll(networkInterceptors)
        return interceptors
    }
}
