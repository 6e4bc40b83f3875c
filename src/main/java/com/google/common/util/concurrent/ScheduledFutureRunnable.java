package com.google.common.util.concurrent;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

/**
 * Wraps a scheduled future so Futures.a can be run on it later as a Runnable.
 */
public final class ScheduledFutureRunnable implements Runnable {
    public final Future future;

    /**
     * The future is held as given; run acts on this same instance.
     */
    public ScheduledFutureRunnable(ScheduledFuture scheduledFuture) {
        this.future = scheduledFuture;
    }

    @Override
    public final void run() {
        Futures.a(this.future);
    }
}
