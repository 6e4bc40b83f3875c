package com.google.common.util.concurrent;

import com.google.common.base.Function;

import java.lang.reflect.Constructor;

/**
 * Passes the input to FuturesGetChecked.a; the input must be a Constructor.
 */
public final class ConstructorCheckedFunction implements Function {
    @Override
    public final Object apply(Object object) {
        return FuturesGetChecked.a((Constructor)object);
    }
}
