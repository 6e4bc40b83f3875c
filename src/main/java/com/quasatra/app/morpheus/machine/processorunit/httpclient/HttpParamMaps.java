/*
 * Wraps one key and value in a Kotlin Pair and returns a read-only map holding just that single
 * entry.
 */
package com.quasatra.app.morpheus.machine.processorunit.httpclient;

import java.util.Map;

import kotlin.Pair;

import kotlin.collections.MapsKt;

public final class HttpParamMaps {
    public static Map of(String key, Object value) {
        Pair<String, Object> pair = new Pair<>(key, value);
        return MapsKt.mapOf(pair);
    }
}
