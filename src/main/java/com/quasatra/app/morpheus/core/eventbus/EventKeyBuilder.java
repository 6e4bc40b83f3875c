/*
 * Joins key, name, value and the payload's string form, in that order, into one string; a null
 * payload adds "null".
 */
package com.quasatra.app.morpheus.core.eventbus;

import com.quasatra.app.morpheus.model.EventPayload;

public final class EventKeyBuilder {
    public static String build(String key, String name, String value, EventPayload payload) {
        StringBuilder builder = new StringBuilder(key);
        builder.append(name);
        builder.append(value);
        builder.append(payload);
        return builder.toString();
    }
}
