/*
 * Failure listener for a Play services task that ignores the exception.
 */
package app.startup3

import com.google.android.gms.tasks.OnFailureListener

class TaskFailureLogger : OnFailureListener {
    override fun onFailure(exception: Exception) {
    }
}
