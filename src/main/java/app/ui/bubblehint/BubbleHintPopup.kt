/*
 * Wraps a PopupWindow that shows the bubble_hint_top layout and remembers the view it is anchored
 * to. anchorTo moves a scroll listener from the old anchor to the new one, so PopupScrollListener
 * can hide the content when the anchor scrolls away. Showing the popup is done separately by
 * ShowPopupRunnable.
 */
package app.ui.bubblehint

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import app.coupon5.StoreDetailClickListener
import app.startup3.LayoutIds

class BubbleHintPopup(context: Context) {

    var anchor: View? = null

    val popup: PopupWindow = let {
        val inflater = LayoutInflater.from(context)
        val layout = inflater.inflate(LayoutIds.bubble_hint_top, null)
        val popup = PopupWindow(layout)
        popup.animationStyle = 0
        popup.isClippingEnabled = true
        popup
    }

    val scrollListener = PopupScrollListener(this)
    var onDismissListener: (() -> Unit)? = null

    fun anchorTo(newAnchor: View) {

        // Detaching from the previous anchor first stops its scrolls from toggling the popup after
        // the switch.
        anchor?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)

        anchor = newAnchor.apply {
            viewTreeObserver.addOnScrollChangedListener(scrollListener)
            popup.contentView.setOnClickListener(StoreDetailClickListener(this@BubbleHintPopup, 1))
            popup.width = WRAP_CONTENT
            popup.height = WRAP_CONTENT
        }
    }
}
