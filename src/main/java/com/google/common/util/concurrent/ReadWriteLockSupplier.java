/*
 * Supplier returning a new non-fair ReentrantReadWriteLock on every get call, never reusing an
 * instance.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class ReadWriteLockSupplier implements Supplier {
    @Override
    public final Object get() {
        return new ReentrantReadWriteLock();
    }
}
