/*
 * Compares the x-shop-id response header with the configured shop ID and records a non-fatal
 * exception when they differ. The response is returned unchanged either way.
 */
package app.interceptor

import app.image.CrashLogger
import com.torlanix.base.config.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

class ShopIdMismatchInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val response = chain.proceed(request)
        // Responses without the header are never checked.
        response.header("x-shop-id")?.let { receivedShopId ->
            val currentShopId = AppConfig.shopId.toString()
            if (currentShopId != receivedShopId) {
                // The parts are joined without spaces. Expected shop 12 and received 34 on URL u
                // read "...Expect12but34, Request url: u".
                CrashLogger.instance.recordException(
                    Exception(
                        "ErrorCode: 91400, Shop ID mismatch error : Expect" +
                        "$currentShopId" +
                            "but" +
                            "$receivedShopId" +
                            ", Request url: $url"
                    )
                )
            }
        }
        return response
    }
}
