/*
 * Resumes the awaiting coroutine with an exception when the dynamic link task fails, using a fixed
 * message rather than the task's own exception.
 */
package dynamiclink

import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class DynamicLinkFailureListener(
    private val continuation: Continuation<Uri>,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        continuation.resumeWithException(Exception("onFailure: getDynamicLink:onFailure Fail"))
    }
}
