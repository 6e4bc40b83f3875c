package app.shopmain

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.torlanix.shopapp.ShopMainFragmentV2

/**
 * Ends the shop main slide-in: marks the intro animation as done and attaches the tabs if the
 * shop introduction has already loaded.
 */
class ShopMainAnimatorListener(private val fragment: ShopMainFragmentV2) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        fragment.introAnimationDone = true
        fragment.applyShopIntroduction()
    }
}
