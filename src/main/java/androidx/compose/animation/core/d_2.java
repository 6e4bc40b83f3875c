/*
 * Easing that passes each fraction to EasingFunctionsKt.c and returns its result unchanged.
 */
package androidx.compose.animation.core;

public final class d_2 implements Easing {
    @Override // androidx.compose.animation.core.Easing
    public final float transform(float f) {
        return EasingFunctionsKt.c(f);
    }
}
