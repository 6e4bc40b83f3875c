/*
 * Easing that passes each fraction to EasingFunctionsKt.e and returns its result unchanged.
 */
package androidx.compose.animation.core;

public final class c_2 implements Easing {
    @Override // androidx.compose.animation.core.Easing
    public final float transform(float f) {
        return EasingFunctionsKt.e(f);
    }
}
