/*
 * Reports a click as a selection of its PayTypeItem to the owner's checkListener, if one is set.
 */
package app.shoppingcart.checkout2

import android.view.View
import app.shoppingcart.checkout.PayTypeItem

class CheckoutItemClickListener(
    private val owner: CheckoutRadioView,
    private val wrapper: PayTypeItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.checkListener?.onSelect(wrapper)
    }
}
