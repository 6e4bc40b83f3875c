package com.google.common.util.concurrent;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

/**
 * Wraps a scheduled future so it can be cancelled later (without interrupting) as a Runnable.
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
        this.future.cancel(false);
    }
}
