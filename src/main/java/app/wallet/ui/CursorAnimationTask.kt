package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Cursor blink animation: snaps the cursor fully visible, then animates it
 * towards transparent with the infinitely repeating blink spec.
 */
internal class CursorAnimationTask(
    private val cursorAnimatable: Animatable<Float, AnimationVector1D>
) {
    /**
     * Snapping to 1f first makes each restart begin fully visible instead of from the last alpha.
     */
    suspend fun animate() {
        cursorAnimatable.snapTo(1f)
        cursorAnimatable.animateTo(0f, pulseSpec)
    }
}
