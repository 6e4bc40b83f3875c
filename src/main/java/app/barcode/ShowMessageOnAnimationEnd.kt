/*
 * An animator listener that shows msg in the fragment's message dialog, with an empty callback,
 * once the animation ends.
 */
package app.barcode

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class ShowMessageOnAnimationEnd(
    private val fragment: BrivaNorChangePasswordFragment,
    private val msg: String
) :
    AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.showMessageDialog(msg) {}
    }
}
