/*
 * Logs any error under the app name, then acts only while the device is online. It chooses a crash
 * report and toast by exception type. Network, server-coded and parse errors each get their own
 * message. Other errors, including HTTP errors other than the session-ended one, fall through to a
 * generic report and data-error toast.
 */
package app.rx

import android.content.Context
import android.util.Log
import app.image.ConnectionChecker
import app.image.CrashLogger
import app.image.DataErrorToaster
import app.image.ToastHelper
import app.promotion.StringRes2
import app.resources.ResourceProviderHolder
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.base.retrofit.NyJsonSyntaxException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.HttpException

/**
 * Logs an error, reports it and shows the user a matching message.
 */
object ErrorHandler {
    @JvmStatic
    fun handleError(e: Throwable?) {
        e?.message?.let { message ->
            Log.e(ResourceProviderHolder.getInstance().provider.getAppName(), message, e)
        }

        // When offline, handling stops after the log line, with no crash report and no toast.
        if (!ConnectionChecker.isConnected(ResourceProviderHolder.getInstance().provider.getContext())) {
            return
        }

        val crashLogger = CrashLogger.getInstance()

        when (e) {
            is UnknownHostException -> {
                crashLogger.recordException(e)
                val context: Context? = ResourceProviderHolder.getInstance().provider.getContext()
                context?.let { ctx -> ToastHelper.showToast(ctx, ctx.getString(StringRes2.network_error)) }
                return
            }
            is DisplayCodeException -> {
                crashLogger.recordException(e)
                DataErrorToaster.showDataError(ResourceProviderHolder.getInstance().provider.getContext(), e.code)
                return
            }
            is NyJsonSyntaxException -> {
                val cause = e.cause
                // The report is a new Exception whose message carries the cause, request URL and
                // response body.
                val msg = "Cause: $cause Request: ${e.url} Response: ${e.body}"
                crashLogger.recordException(Exception(msg))
                ResourceProviderHolder.getInstance().provider.getContext()?.let {
                    ToastHelper.showToast(it, it.getString(StringRes2.data_error))
                }
                return
            }
            is HttpException -> {
                // This exact response message is dropped silently; any other HTTP error falls
                // through to the generic path.
                if (e.response()?.message() == "session ended, should be logout") {
                    return
                }
            }
            is CancellationException -> {
                // Handles the wrapped cause instead; a cancellation without a cause shows nothing.
                e.cause?.let { handleError(it) }
                return
            }
        }
        e?.let { crashLogger.recordException(it) }
        ResourceProviderHolder.getInstance().provider.getContext()?.let {
            ToastHelper.showToast(it, it.getString(StringRes2.data_error))
        }
    }
}
