package app.checkout

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.shoppingcart.R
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
     * Binds the message area: the general error view is inflated into the container and its text
     * view kept; both stay hidden until there is a message.
     */
    fun setup(container: FrameLayout, decoView: View) {
        this.container = container
        this.decoView = decoView
        val view = LayoutInflater.from(container.context).inflate(R.layout.shoppingcart_top_error_view_general, container, true)
        messageText = view.findViewById(R.id.top_error_text)
        hideViews()
    }

    fun hideViews() {
        container.visibility = View.GONE
        decoView.visibility = View.GONE
    }

    /**
     * Shows the message for the cart's [CartMessageType]: unmapped items or overweight; with no
     * message the area is hidden.
     */
    fun showMessage(shoppingCart: ShoppingCartV4) {
        when (CartMessageType.fromShoppingCartV4(shoppingCart)) {
            CartMessageType.Unmapping -> {
                messageText.setText(R.string.shoppingcart_unmapping_shipping_hint)
                showViews()
            }
            CartMessageType.Overweight -> {
                messageText.setText(R.string.shoppingcart_top_error_text_overweight)
                showViews()
            }
            CartMessageType.NoMessage -> hideViews()
        }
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
