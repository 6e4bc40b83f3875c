/*
 * Suspends the caller until Firebase Messaging delivers the FCM registration token, and gives null
 * on failure instead of throwing. fetchToken registers an FcmTokenListener that holds the
 * continuation and the fetcher. That listener resumes with the token, or records the error through
 * the fetcher and resumes with null.
 */
package firebase

import app.image.CrashLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Return FCM token instance as a [String].
 */
class FcmTokenFetcher {
    /**
     * Every path must resume exactly once; otherwise the caller hangs, or a second resume throws.
     */
    suspend fun fetchToken(): String? = suspendCoroutine {
        try {
            FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(it, this))
        } catch (e: Throwable) {
            CrashLogger.getInstance().recordException(e)
            it.resume(null)
        }
    }

    class FcmTokenListener(
        private val continuation: Continuation<String?>,
        private val fetcher: FcmTokenFetcher
    ) : OnCompleteListener<String> {
        override fun onComplete(task: Task<String>) {
            if (task.isSuccessful) {
                continuation.resume(task.result)
            } else {
                // A failed task with no exception still gets a placeholder recorded.
                val error = task.exception ?: Exception("get FCM token failed with unknown reason")
                fetcher.fetchTokenError(error)
                continuation.resume(null)
            }
        }
    }

    private fun fetchTokenError(e: Throwable) {
        CrashLogger.getInstance().recordException(e)
    }
}
