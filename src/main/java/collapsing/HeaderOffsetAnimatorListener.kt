/*
 * Copies each animation frame's value into the header offset state and skips frames whose animated
 * value is not a Float.
 */
package collapsing

import android.animation.ValueAnimator
import androidx.compose.runtime.MutableState

internal class HeaderOffsetAnimatorListener(private val headerOffset: MutableState<Float>) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        (animator.animatedValue as? Float)?.let { headerOffset.value = it }
    }
}
