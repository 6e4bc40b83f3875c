/*
 * Forwards each LoggerApiErrorEvent's response status, URL, method, body and error code to the
 * AgathaLogApi instance obtained from the presenter's context.
 */
package zenmetix

import com.torlanix.base.agatha.AgathaLogApi
import app.event2.LoggerApiErrorEvent

class AgathaEventLambda(private val presenter: CameraPhotoLauncher) :
    (LoggerApiErrorEvent) -> Unit {
    override fun invoke(loggerApiErrorEvent: LoggerApiErrorEvent) {
        try {
            // The instance is looked up on every event with the presenter's current context rather
            // than kept in a field.
            val resolveInstance: AgathaLogApi = AgathaLogApi.getInstance(presenter.context)
            resolveInstance.logEvent(
                loggerApiErrorEvent.responseStatus,
                loggerApiErrorEvent.url,
                loggerApiErrorEvent.method,
                loggerApiErrorEvent.responseBody,
                loggerApiErrorEvent.errorCode
            )
        } catch (e: Exception) {
            // logging failures are ignored
        }
    }
}
