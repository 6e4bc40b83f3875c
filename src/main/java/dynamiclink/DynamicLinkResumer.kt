/*
 * Completes the awaiting coroutine with the link's Uri. Null data or a null link resumes with an
 * exception instead, so await never returns a null Uri.
 */
package dynamiclink

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class DynamicLinkResumer(
    private val continuation: Continuation<Uri>,
) : (PendingDynamicLinkData?) -> Unit {
    override fun invoke(data: PendingDynamicLinkData?) {
        val uri = data?.link
        if (uri != null) continuation.resume(uri)
        else continuation.resumeWithException(Exception("onFailure: getDynamicLink:onFailure Fail link null"))
    }
}
