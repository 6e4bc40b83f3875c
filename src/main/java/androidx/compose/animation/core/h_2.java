package androidx.compose.animation.core;

/**
 * Easing that forwards every fraction to LinearEasing unchanged.
 */
public final class h_2 implements Easing {
    @Override // androidx.compose.animation.core.Easing
    public final float transform(float f) {
        return EasingKt.getLinearEasing().transform(f);
    }
}
