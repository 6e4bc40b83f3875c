/*
 * Wraps a non-null Context so RedirectResolver can read it when it runs.
 */
package app.fanpage;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ContextHolder {

    @NonNull
    public final Context context;

    public ContextHolder(@NonNull Context context) {
        this.context = context;
    }
}
