package app.login2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Shows the animated view when its animation begins, so a view that is GONE before a reveal
 * (the checksum page's verify board) becomes visible as it starts to slide in.
 */
class ShowOnAnimationStartListener(private val view: View) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        view.visibility = View.VISIBLE
    }
}
