/*
 * Failure callback for a task that discards the exception, leaving failures unreported.
 */
package web.urlhandler;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

public final class IgnoreFailureListener implements OnFailureListener {
    @Override
    public void onFailure(@NonNull Exception e) {
        // Ignore failure
    }
}
