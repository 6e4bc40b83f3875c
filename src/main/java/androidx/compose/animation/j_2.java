/*
 * Scales value, adds the offset, then multiplies the sum, so (2*3+1)*4 gives 28.
 */
package androidx.compose.animation;

public final class j_2 {
    public static float a(float value, float scale, float offset, float multiplier) {
        return (value * scale + offset) * multiplier;
    }
}
