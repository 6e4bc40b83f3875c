/*
 * Builds a one-entry string map from a key and value through Kotlin's mapOf.
 */
package com.quasatra.app.androiduicore.presentation.context;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapFactory {
    public static Map<String, String> singletonMap(String k, String v) {
        return MapsKt.mapOf(new Pair<>(k, v));
    }
}
