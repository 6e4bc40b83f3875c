package app.shoppingcart.checkout2

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutListView

class BubbleDismissListener(private val listView: CheckoutListView) : Function0<Unit> {
    override fun invoke() {
        // Used as the popup's dismiss listener; it clears the popup reference, so a later tap
        // shows it again.
        listView.bubbleHintPopup?.popup?.dismiss()
        listView.bubbleHintPopup = null
    }
}
