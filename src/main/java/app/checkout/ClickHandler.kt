/*
 * Click listener that branches on type: 0 casts target to the cart fragment and starts checkout
 * through its presenter. Any other value casts target to InformationZoneView and calls its a
 * method with its d, a and b fields. A target of the wrong class throws ClassCastException.
 */
package app.checkout

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import com.stripe.android.stripe3ds2.views.InformationZoneView

class ClickHandler(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = target as ShoppingCartDaldeNexFragment
                @Suppress("unused")
                val flag = ShoppingCartDaldeNexFragment.DEFAULT_FLAG
                fragment.presenter.checkout()
            }
            else -> {
                val zoneView = target as InformationZoneView
                @Suppress("unused")
                val flag = InformationZoneView.l
                zoneView.a(
                    zoneView.d,
                    zoneView.a,
                    zoneView.b
                )
            }
        }
    }
}
