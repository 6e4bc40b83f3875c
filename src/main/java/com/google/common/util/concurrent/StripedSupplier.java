package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Each get call returns a new non-fair ReentrantLock, the lock Striped.lazyWeakLock makes per stripe.
 */
public final class StripedSupplier implements Supplier {
    @Override
    public final Object get() {
        return new ReentrantLock(false);
    }
}
