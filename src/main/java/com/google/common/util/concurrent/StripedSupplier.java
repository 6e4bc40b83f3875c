package com.google.common.util.concurrent;

import com.google.common.base.Supplier;

/**
 * Each get call delegates to Striped.b and returns its result.
 */
public final class StripedSupplier implements Supplier {
    @Override
    public final Object get() {
        return Striped.b();
    }
}
