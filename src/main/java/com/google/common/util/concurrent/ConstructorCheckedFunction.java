package com.google.common.util.concurrent;

import com.google.common.base.Function;

import java.lang.reflect.Constructor;
import java.util.Arrays;

/**
 * Returns the constructor's parameter types as a list, as FuturesGetChecked orders constructors by; the input must be a Constructor.
 */
public final class ConstructorCheckedFunction implements Function {
    @Override
    public final Object apply(Object object) {
        return Arrays.asList(((Constructor)object).getParameterTypes());
    }
}
