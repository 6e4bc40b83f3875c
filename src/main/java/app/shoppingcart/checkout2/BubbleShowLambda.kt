/*
 * Shows or moves the checkout list's bubble hint next to a tapped view. If the popup is already
 * showing, it is re-anchored and moved. If none exists, one is created, given its message text and
 * a maximum width, then shown. A popup that exists but isn't showing is left untouched.
 */
package app.shoppingcart.checkout2

import android.view.View
import android.widget.TextView
import app.wallet.ui.IdResources
import app.salepage3.DimenUtils
import app.shoppingcart2.StringResourceIds
import app.ui.bubblehint.BubbleHintPopup
import app.ui.bubblehint.ShowPopupRunnable
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.CheckoutListView

class BubbleShowLambda(private val listView: CheckoutListView) : Function1<View, Unit> {
    override fun invoke(view: View) {
        if (listView.bubbleHintPopup?.popup?.isShowing == true) {
            listView.bubbleHintPopup?.apply {
                anchorTo(view)
                val offsetX = DimenUtils.dpToPx(200f, view.context.resources.displayMetrics)
                val offsetY = DimenUtils.dpToPx(-30f, view.context.resources.displayMetrics)
                // The -1 width and height keep the popup's current size, and the offsets are 200dp
                // right and 30dp up from the anchor, converted to pixels.
                popup.update(view, offsetX, offsetY, -1, -1)
            }
        } else if (listView.bubbleHintPopup == null) {
            listView.bubbleHintPopup = BubbleHintPopup(listView.context).apply {
                // This dismiss listener nulls the reference, so the next tap builds a fresh popup.
                onDismissListener = BubbleDismissListener(listView)
            }
            listView.bubbleHintPopup?.apply {
                popup.contentView.findViewById<TextView>(IdResources.bubble_hint_message).apply {
                    text = listView.context.getString(StringResourceIds.shoppingcart_checkout_radio_bubble_hint)
                    maxWidth = DimenUtils.dpToPx(135f, context.resources.displayMetrics)
                }
            }
            listView.bubbleHintPopup?.apply {
                anchorTo(view)
                val offsetX = DimenUtils.dpToPx(200f, view.context.resources.displayMetrics)
                val offsetY = DimenUtils.dpToPx(-30f, view.context.resources.displayMetrics)
                view.post(ShowPopupRunnable(this, view, offsetX, offsetY))
            }
        }
    }
}
