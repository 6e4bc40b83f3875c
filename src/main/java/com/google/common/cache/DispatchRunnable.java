/*
 * Runs one of two deferred actions chosen by an integer fixed at construction, using two untyped
 * objects stored beside it. Either a cache removal callback or a FirebaseMessaging task hand-off
 * can then be passed to any executor as a plain Runnable.
 */
package com.google.common.cache;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The argument types are not checked here; a wrong pair only fails later, as a
     * ClassCastException inside run.
     */
    public DispatchRunnable(int kind, Object runnable, Object runnable2) {
        this.kind = kind;
        this.first = runnable;
        this.second = runnable2;
    }

    @Override
    public final void run() {
        int n = this.kind;
        Object second = this.second;
        Object first = this.first;
        // kind 0 delivers a removal notification; any other kind hands the task source to FirebaseMessaging
        switch (n) {
            case 0:
                ((RemovalListener)first).onRemoval((RemovalNotification)second);
                return;
            default:
        }
        FirebaseMessaging.e((FirebaseMessaging)first, (TaskCompletionSource)second);
        return;
    }
}
