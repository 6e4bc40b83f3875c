/*
 * Resumes a suspended coroutine with the deep-link URI the callback delivers, which may be null.
 */
package welcomepage

import android.net.Uri
import facebooksdk.UriCallback
import kotlin.coroutines.Continuation

class UriResultCallback(
    private val continuation: Continuation<Uri?>,
) : UriCallback {
    override fun onDeepLink(deepLink: Uri?) {
        continuation.resumeWith(Result.success(deepLink))
    }
}
