/*
 * Toggles the popup content when the anchor scrolls: a negative visible-rect top hides and
 * disables it, and any other top restores it.
 */
package app.ui.bubblehint

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

class PopupScrollListener (val host: BubbleHintPopup) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val rect = Rect()
        // With no anchor the rect keeps a zero top, so the content is shown.
        host.anchor?.getLocalVisibleRect(rect)
        val popup = host.popup
        if (rect.top < 0) {
            popup.contentView.visibility = View.INVISIBLE
            popup.contentView.isEnabled = false
        }
        else {
            popup.contentView.visibility = View.VISIBLE
            popup.contentView.isEnabled = true
        }
    }
}
