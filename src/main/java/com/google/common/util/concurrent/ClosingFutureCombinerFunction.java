/*
 * Adapts ClosingFuture.Combiner.a to Guava's Function interface; the input must be a
 * ClosingFuture, or the cast throws.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Function;

public final class ClosingFutureCombinerFunction implements Function {
    @Override
    public final Object apply(Object object) {
        return ClosingFuture.Combiner.a((ClosingFuture)object);
    }
}
