/*
 * Keeps a logged-in session alive and detects server-side logouts. When the feature flag is on, a
 * login session exists and the URL is not a keepalive call, it enqueues one keep-alive worker. It
 * then sends the request and parses the JSON response for a ReturnCode. It compares that code with
 * the logout code configured for the first matching path. On a match it clears login data and
 * rewrites the response status to 503. Any other request passes straight through.
 */
package app.interceptor

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import app.location.AccountGate
import app.modules.ModuleRegistry
import app.work.ConfigFlags
import app.work.WorkManagerHolder
import com.torlanix.base.config.AppConfig
import com.torlanix.base.work.KeepSessionAliveWorker
import okhttp3.Interceptor
import okhttp3.Response
import org.json.JSONObject
import java.net.URL

class SessionKeepAliveInterceptor(private val appContext: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        // The "(?i)" flag makes the keepalive exclusion case-insensitive, which prevents the
        // keep-alive call from triggering itself.
        if (ConfigFlags.isEnabled() && AccountGate.hasLoginSession() && !"(?i)keepalive".toRegex().containsMatchIn(url)) {
            val workManagerHolder = WorkManagerHolder(appContext)
            val keepSessionAliveRequest = OneTimeWorkRequestBuilder<KeepSessionAliveWorker>()
                .setConstraints(workManagerHolder.constraints)
                .build()
            // KEEP leaves any pending or running work under this name in place, so repeated
            // requests never queue more than one worker.
            workManagerHolder.instance
                .enqueueUniqueWork(
                    "session_manager_keep_alive",
                    ExistingWorkPolicy.KEEP,
                    keepSessionAliveRequest
                )

            var resp = chain.proceed(request)

            // peekBody reads a buffered copy, so the returned response body stays readable.
            val resBody = resp.peekBody(Long.MAX_VALUE).string()
            val sessionManagementConfig = AppConfig.remoteConfig

            // Each config path is inserted into a case-insensitive regex as-is, so regex
            // characters in a path act as patterns. If no path matches, the logout code is null.
            val logoutReturnCode = sessionManagementConfig.sessionManagementLoginCheckList.firstOrNull { config ->
                url.contains((".*(?i)" + config.path + ".*").toRegex())
            }?.logoutReturnCode

            val jsonObj: JSONObject? = try {
                JSONObject(resBody)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val returnCode: String? = if (jsonObj == null) {
                null
            } else {
                try {
                    val host = URL(url).host
                    // Responses from the app's own server host carry ReturnCode inside "data",
                    // while other hosts carry it at the top level. A missing key lands in the
                    // catch and yields null.
                    if (host != null && host.contains(AppConfig.serverHost)) {
                        jsonObj.getJSONObject("data")?.getString("ReturnCode")
                    } else {
                        jsonObj.getString("ReturnCode")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }

            // Example: a configured code "E01" and a returned "E01" give true. A null configured
            // code always gives false.
            val isSessionEnd = logoutReturnCode?.equals(returnCode) ?: false

            if (isSessionEnd) {
                ModuleRegistry.couponService.getEnabledState().clearLoginData()
            }

            if(isSessionEnd) {
                // Only the status and message change; the headers and body of the original
                // response are kept.
                resp = resp.newBuilder().code(503).message("session ended, should be logout").build()
            }

            return resp
        } else {
            return chain.proceed(chain.request())
        }
    }
}
