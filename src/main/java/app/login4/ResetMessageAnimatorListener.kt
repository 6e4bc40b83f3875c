/*
 * Waits for an animation to finish, then opens a login confirmation dialog with the given message
 * and an empty title; its button goes to ForceResetDialogClickListener with kind 0.
 */
package app.login4

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.ui.DialogUtils
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment

class ResetMessageAnimatorListener(
        private val fragment: ForceResetPasswordFragment,
        private val message: String) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        DialogUtils.showLoginConfirm(fragment.context, "", message,
                ForceResetDialogClickListener(0), null)
    }
}
