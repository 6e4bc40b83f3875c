/*
 * Logs each outgoing request URL as a Request-type log detail, then passes the request on
 * unchanged. The logger is only fetched the first time a request goes through.
 */
package app.interceptor

import android.content.Context
import app.logger.ResourceType
import com.torlanix.base.agatha.AgathaLogApi
import okhttp3.Interceptor
import okhttp3.Response

class AgathaLogInterceptor(context: Context) : Interceptor {
    private val agathaLogger: Lazy<AgathaLogApi> = lazy {
        AgathaLogApi.getInstance(context)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val url: String = chain.request().url.toString()
        agathaLogger.value.addLogDetail(url, ResourceType.Request.value, null, null, null, null)
        return chain.proceed(chain.request())
    }
}
