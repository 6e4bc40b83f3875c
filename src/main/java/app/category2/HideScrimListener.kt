/*
 * Hides the scrim with GONE when the animation it listens to ends. In collapse() it is attached to
 * the fade-out. Start, repeat and cancel do nothing here.
 */
package app.category2

import android.animation.Animator
import android.view.View
import com.torlanix.base.views.custom.ScrimView

internal class HideScrimListener(private val scrim: ScrimView) :
    Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) = Unit
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationStart(animation: Animator) = Unit
    override fun onAnimationEnd(animation: Animator) {
        scrim.visibility = View.GONE
    }
}
