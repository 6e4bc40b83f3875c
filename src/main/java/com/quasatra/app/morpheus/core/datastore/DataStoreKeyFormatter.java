/*
 * Appends the number and then the text to the given builder and returns its full contents, so 3
 * and "ab" give "3ab".
 */
package com.quasatra.app.morpheus.core.datastore;

public final class DataStoreKeyFormatter {
    public static String format(StringBuilder builder, Integer typePart, String valuePart) {
        return builder.append(typePart).append(valuePart).toString();
    }
}
