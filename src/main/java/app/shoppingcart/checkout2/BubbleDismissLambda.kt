/*
 * Closes the checkout list's bubble hint popup, if present, without clearing the stored reference.
 */
package app.shoppingcart.checkout2

import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutListView

class BubbleDismissLambda(private val listView: CheckoutListView) : Function0<Unit> {
    override fun invoke() {
        listView.bubbleHintPopup?.popup?.dismiss()
    }
}
