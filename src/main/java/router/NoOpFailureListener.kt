/*
 * OnFailureListener that ignores each exception passed to it.
 */
package router

import com.google.android.gms.tasks.OnFailureListener

internal class NoOpFailureListener : OnFailureListener {
    override fun onFailure(it: Exception) {
        // no-op
    }
}
