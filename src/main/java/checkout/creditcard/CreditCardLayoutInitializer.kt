/*
 * When invoked, builds a new FlexboxLayout that wraps its children onto new lines, attaches it
 * inside the given brand view and returns it for the caller to fill.
 */
package checkout.creditcard

import android.content.Context
import com.google.android.flexbox.FlexboxLayout
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.creditcardbrand.CreditCardBrandView

class CreditCardLayoutInitializer(
    private val context: Context,
    private val brandView: CreditCardBrandView
) : Function0<FlexboxLayout> {

    override fun invoke(): FlexboxLayout {
        val flexbox = FlexboxLayout(context)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        flexbox.setLayoutParams(FlexboxLayout.LayoutParams(-1, -2))
        brandView.setOrientation(0)
        flexbox.setAlignItems(0)
        flexbox.setAlignContent(0)
        flexbox.setFlexWrap(1)
        brandView.addView(flexbox)
        return flexbox
    }
}
