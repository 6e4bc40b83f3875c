/*
 * On every global layout pass, posts a KeyboardStatusChecker for the fragment's view with a 150 dp
 * offset, so the check runs on a later message-loop turn.
 */
package app.webview5

import android.view.ViewTreeObserver
import com.torlanix.web.WebViewWithControlsFragment

class KeyboardLayoutListener(private val fragment: WebViewWithControlsFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    private val threshold = 150.0f

    override fun onGlobalLayout() {
        fragment.view?.post(KeyboardStatusChecker(fragment.view!!, threshold, fragment))
    }
}
