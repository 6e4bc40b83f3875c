/*
 * Runnable that holds two arguments whose types depend on kind; run casts both and forwards them
 * to one static method.
 */
package androidx.room;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;

public final class t_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public t_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Argument order matters: for kind 0, first must be the Runnable and second the
        // TransactionExecutor; for any other kind, first must be the audio event dispatcher and
        // second the Exception.
        switch (kind) {
            case 0:
                TransactionExecutor.a((Runnable) first, (TransactionExecutor) second);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.d((AudioRendererEventListener.EventDispatcher) first, (Exception) second);
                return;
        }
    }
}
