/*
 * Decides whether the soft keyboard is open by comparing the view's height with the visible window
 * frame, counting a gap above 50 dp as open. While it is open and fragment.scale (which
 * TouchYTracker sets to the raw touch Y) lies below the visible height, it scrolls the web view by
 * the difference and lifts the view by the offset. Once the keyboard is closed, the lift is reset.
 */
package app.webview5

import android.graphics.Rect
import android.view.View
import com.torlanix.web.WebViewWithControlsFragment
import app.cms.viewholder.ViewDimens
import app.salepage3.DimenUtils

class KeyboardStatusChecker(private val view: View, private val offset: Float, private val fragment: WebViewWithControlsFragment) : Runnable {
    override fun run() {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        val keypadHeight = view.height - rect.height()
        val keypadThreshold = ViewDimens.dpToPx(view, 50f)
        val marginKeypad = -DimenUtils.dpToPx(offset, view.resources.displayMetrics).toFloat()
        // For example, a scale of 1800 with a visible height of 1200 scrolls the web view down by
        // 600 px.
        val webviewScrollY = (fragment.scale - rect.height()).toInt()
        if (keypadHeight > keypadThreshold) {
            if (fragment.scale > rect.height()) {
                fragment.getWebView()?.scrollBy(0, webviewScrollY)
                view.translationY = marginKeypad
            }
        } else {
            view.translationY = 0f
        }
    }
}
