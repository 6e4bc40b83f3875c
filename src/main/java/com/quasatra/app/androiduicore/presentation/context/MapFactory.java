package com.quasatra.app.androiduicore.presentation.context;

import java.util.Map;

import tx.o_2;

import ux.r0_2;

public final class MapFactory {
    /**
     * Returns a map with exactly one key-value pair.
     */
    public static Map<String, String> singletonMap(String k, String v) {
        return r0_2.c(new o_2<>(k, v));
    }
}
