package com.quasatra.app.morpheus.model

/** The values of an event by name, as plain values (strings, numbers, maps, lists, JSON trees). */
typealias NativeRecord = Map<String, Any?>
