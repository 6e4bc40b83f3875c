/*
 * Mutable holder that carries a single Android Context reference between callers.
 */
package app.holder;

import android.content.Context;

public final class ContextHolder {

    public Context context;

}
