package app.checkout

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.shoppingcart.promotion.ShoppingCartStatusChecks
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import kotlin.jvm.JvmStatic

/**
 * Holds the views of the cart message area.
 */
class CartMessageViewHolder {
    lateinit var container: FrameLayout
    lateinit var messageText: TextView
    lateinit var decoView: View

    fun showViews() {
        container.visibility = View.VISIBLE
        decoView.visibility = View.VISIBLE
    }

    /**
     * Kind of message shown in the cart message area; NoMessage means nothing to show.
     */
    enum class CartMessageType {
        Unmapping,
        Overweight,
        NoMessage;

        companion object {
            @JvmStatic
            fun fromShoppingCartV4(shoppingCartV4: ShoppingCartV4): CartMessageType {
                // Priority: normal-product overweight > unmapped items > any overweight > NoMessage
                if (shoppingCartV4.shoppingCartData?.overweight?.isNormalProductsOverweight == true) {
                    return Overweight
                } else if (shoppingCartV4.shoppingCartData?.unMappingCheckoutTelreMex.orEmpty().isNotEmpty() &&
                    shoppingCartV4.shoppingCartData?.selectedCheckoutShippingTypeGroup != null &&
                    !ShoppingCartStatusChecks.hasOverseaNoIntersectionSalePage(shoppingCartV4)
                ) {
                    return Unmapping
                } else if (shoppingCartV4.shoppingCartData?.overweight?.isOverweight == true) {
                    return Overweight
                } else {
                    return NoMessage
                }
            }
        }
    }
}
