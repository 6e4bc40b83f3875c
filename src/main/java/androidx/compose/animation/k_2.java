/*
 * Folds a boolean's hash into a running hash by adding baseHash and then multiplying, so true, 0
 * and 31 give 1231*31=38161.
 */
package androidx.compose.animation;

public final class k_2 {
    public static int a(boolean value, int baseHash, int multiplier) {
        return (Boolean.hashCode(value) + baseHash) * multiplier;
    }
}
