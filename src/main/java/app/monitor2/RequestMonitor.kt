/*
 * Reports slow HTTP requests. ThresholdMonitor decides when report runs. At that point this class
 * gathers the request's URL and method, whatever response exists then, the timing figures and the
 * device network status. It sends them together through AgathaLogApi under the given page name.
 */
package app.monitor2

import android.content.Context
import app.monitor.HttpResponseData
import app.monitor.TimeoutData
import com.torlanix.base.agatha.AgathaLogApi
import device.status.NetworkStatusProvider
import kotlinx.coroutines.CoroutineScope
import okhttp3.Request

/**
 * The warning and critical thresholds passed here become ThresholdMonitor's thresholdMs and
 * delayMs, in that order.
 */
class RequestMonitor(
    private val context: Context,
    private val pageName: String,
    lifecycleScope: CoroutineScope,
    private val request: Request,
    private val getResponseBodyWithCode: () -> ResponseBodyWithCode?,
    warningThreshold: Int,
    criticalThreshold: Int,
) : ThresholdMonitor(lifecycleScope, warningThreshold, criticalThreshold) {
    override fun report(time: Int, warningThreshold: Int, criticalThreshold: Int, isExceededCriticalThreshold: Boolean) {
        // The supplier is read at report time, not at construction, so it reflects the response
        // state at the moment the threshold fired.
        val response = getResponseBodyWithCode.invoke()

        val responseData = if (response != null) {
            HttpResponseData(
                url = request.url.toString(),
                method = request.method,
                code = response.code,
                responseBody = response.responseBody,
            )
        } else {
            // With no response yet, the URL and method are still reported, but code and body are
            // null.
            HttpResponseData(
                url = request.url.toString(),
                method = request.method,
                code = null,
                responseBody = null,
            )
        }

        val result = AgathaLogApi.getInstance(context)

        val result2 = TimeoutData(
            time = time,
            warningThreshold = warningThreshold,
            criticalThreshold = criticalThreshold,
            isExceededCriticalThreshold = isExceededCriticalThreshold,
        )
        // Network status is sampled at report time, alongside the timing data.
        val result3 = NetworkStatusProvider.getDeviceStatus(context)
        result.sendLogWithResponse(
            pageName,
            result2,
            responseData,
            result3,
        )
    }
}
