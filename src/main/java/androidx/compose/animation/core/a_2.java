/*
 * Appends the decimal value and the suffix to base, so "x", 3 and ';' give "x3;".
 */
package androidx.compose.animation.core;

public final class a_2 {
    public static String a(String base, int value, char suffix) {
        return new StringBuilder(base).append(value).append(suffix).toString();
    }
}
