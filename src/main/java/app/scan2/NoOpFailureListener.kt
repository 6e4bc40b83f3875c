/*
 * Discards detection errors. A failed frame is still closed by the completion listener.
 */
package app.scan2

import com.google.android.gms.tasks.OnFailureListener

internal class NoOpFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {}
}
