/*
 * Listens to a fav-button Animator. At start it makes both the filled and the outline icons
 * visible, and at end it passes the button's current checked state to updateIcons.
 */
package app.productcard.ui

import android.animation.Animator
import android.view.View
import com.torlanix.productcard.view.component.ProductCardFavButton

class FavButtonAnimatorListener(private val favButton: ProductCardFavButton) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        favButton.updateIcons(favButton.checked)
    }

    /**
     * Left empty because a cancelled Animator still calls onAnimationEnd, so the icons are settled
     * then too.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        favButton.filledIcon.visibility = View.VISIBLE
        favButton.outlineIcon.visibility = View.VISIBLE
    }
}
