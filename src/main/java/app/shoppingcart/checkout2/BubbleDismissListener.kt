package app.shoppingcart.checkout2

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutListView

class BubbleDismissListener(private val listView: CheckoutListView) : Function0<Unit> {
    override fun invoke() {
        // Used as the popup's dismiss listener; it keeps the popup reference, so later taps only
        // reposition it.
        listView.bubbleHintPopup?.popup?.dismiss()
    }
}
