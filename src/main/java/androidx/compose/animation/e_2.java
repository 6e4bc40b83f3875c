/*
 * Folds the function's hashCode into a running hash by adding value and then multiplying, so 5, 2
 * and 31 give (5+2)*31=217.
 */
package androidx.compose.animation;

import kotlin.jvm.functions.Function0;

public final class e_2 {
    public static int a(Function0 function, int value, int multiplier) {
        return (function.hashCode() + value) * multiplier;
    }
}
