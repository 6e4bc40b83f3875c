// Stand-in for zendesk.android.Zendesk (Zendesk messaging SDK, not served).
// Only the members the app calls. The SDK cannot reach Zendesk here: initialize reports failure
// through the failure callback, and instance is the not-initialized Zendesk, whose messaging
// shows nothing.
package zendesk.android

import android.content.Context
import android.util.Log
import zendesk.android.messaging.Messaging
import zendesk.android.messaging.MessagingFactory

class Zendesk private constructor(val messaging: Messaging) {

    companion object {
        private val notInitialized = Zendesk(object : Messaging {
            override fun showMessaging(context: Context) {
                Log.w("Zendesk", "Zendesk is not initialized; messaging is not shown")
            }
        })

        @JvmStatic
        val instance: Zendesk
            get() = notInitialized

        @JvmStatic
        fun initialize(
            context: Context,
            channelKey: String,
            successCallback: SuccessCallback<Zendesk>,
            failureCallback: FailureCallback<Throwable>,
            messagingFactory: MessagingFactory? = null,
        ) {
            failureCallback.onFailure(IllegalStateException("Zendesk SDK not available (channel key \"$channelKey\")"))
        }
    }
}

fun interface SuccessCallback<T> {
    fun onSuccess(value: T)
}

fun interface FailureCallback<E> {
    fun onFailure(cause: E)
}
