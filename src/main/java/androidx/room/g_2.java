/*
 * Runnable that defers one of three static calls, choosing the call by the kind code fixed at
 * construction and casting the stored target to the parameter type that call takes.
 */
package androidx.room;

import com.facebook.appevents.AppEventQueue;
import com.facebook.appevents.FlushReason;
import com.facebook.login.widget.ToolTipPopup;

public final class g_2 implements Runnable {
    public final int kind;
    public final Object target;

    public g_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Runs the task body selected by kind on the given target.
    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.r((QueryInterceptorDatabase) target);
                return;
            case 1:
                AppEventQueue.e((FlushReason) target);
                return;
            // Any kind other than 0 or 1 lands here, so the target must then be a ToolTipPopup or
            // the cast throws ClassCastException.
            default:
                ToolTipPopup.b((ToolTipPopup) target);
                return;
        }
    }
}
