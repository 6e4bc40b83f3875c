/*
 * Attaches a request monitor to network calls made while a watched page is in the foreground and
 * stops it once the response arrives. For each request it finds this app's top activity among the
 * running tasks. If that activity is in the watched list and the URL is not the logs path, it
 * starts a RequestMonitor that shares this interceptor's coroutine scope. The monitor reads the
 * response through a lambda that stays null until the body has been captured.
 */
package app.interceptor

import android.app.ActivityManager
import android.content.Context
import app.monitor2.RequestMonitor
import app.monitor2.ResponseBodyWithCode
import com.torlanix.WelcomePageActivity
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.Interceptor
import okhttp3.Response

class ActivityMonitorInterceptor(private val appContext: Context) : Interceptor {

    private val monitoredPageNames: List<String> = listOf(WelcomePageActivity::class.java.name,);
    /**
     * This value and the next are read once, when the interceptor is constructed, so later
     * remote-config changes do not reach an existing instance.
     */
    private val maxRetries = AppConfig.remoteConfig.monitorApiResponseTimeWarningThreshold
    private val retryDelay = AppConfig.remoteConfig.monitorApiResponseTimeCriticalThreshold
    /**
     * Because of the SupervisorJob, one monitor coroutine failing does not cancel the monitors
     * started for other requests.
     */
    private val scope = CoroutineScope(SupervisorJob())

    override fun intercept(chain: Interceptor.Chain): Response {
        var responseBodyWithCode: ResponseBodyWithCode? = null
        val request = chain.request()

        val activityManager = appContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        @Suppress("DEPRECATION")
        val runningTasks = activityManager.getRunningTasks(100)

        @Suppress("DEPRECATION")
        val topActivity = runningTasks.firstOrNull {
            it.topActivity?.packageName == appContext.packageName
        }?.topActivity

        var requestMonitor: RequestMonitor? = null
        val activityName = topActivity?.className
        // Requests whose URL contains the logs path are never monitored, whichever page is
        // showing.
        if (activityName != null && !request.url.toString().contains("/agatha/v1/logs", ignoreCase = true)) {
            if (monitoredPageNames.contains(activityName)) {
                // Keeps only the simple class name, for example "com.torlanix.WelcomePageActivity"
                // becomes "WelcomePageActivity".
                val currentPage = activityName.split(".").last()
                val pageRequestMonitor = RequestMonitor(
                    appContext,
                    currentPage,
                    scope,
                    request,
                    { responseBodyWithCode },
                    maxRetries,
                    retryDelay
                )
                requestMonitor = pageRequestMonitor
                pageRequestMonitor.start()
            }
        }

        val response = chain.proceed(request)
        response.let {
            // peekBody buffers a copy of the whole body, so the caller can still read the returned
            // response.
            responseBodyWithCode = ResponseBodyWithCode(it.peekBody(Long.MAX_VALUE).string(), it.code);
        }
        requestMonitor?.job?.cancel()
        return response;
    }
}
