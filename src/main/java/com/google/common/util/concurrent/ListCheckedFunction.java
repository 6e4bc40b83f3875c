/*
 * Wraps FuturesGetChecked.c as a Guava Function; the input must be a List, or the cast throws
 * ClassCastException.
 */
package com.google.common.util.concurrent;

import com.google.common.base.Function;

import java.util.List;

public final class ListCheckedFunction implements Function {
    @Override
    public final Object apply(Object object) {
        return FuturesGetChecked.c((List)object);
    }
}
