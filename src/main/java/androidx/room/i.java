/*
 * Runnable that holds a target and two arguments and, when run, forwards them to one of two static
 * calls picked by kind, casting each object to the type that call expects.
 */
package androidx.room;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public final class i implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public i(Object target, int kind, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object target = this.target;
        // Kind 0 needs a QueryInterceptorDatabase target with a String and an Object array; every
        // other kind goes to the MediaSourceEventListener dispatcher branch, where objects of the
        // wrong type fail with ClassCastException.
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.e((QueryInterceptorDatabase) target, (String) first, (Object[]) second);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.d((MediaSourceEventListener.EventDispatcher) target,
                        (MediaSourceEventListener) first, (MediaLoadData) second);
                return;
        }
    }
}
