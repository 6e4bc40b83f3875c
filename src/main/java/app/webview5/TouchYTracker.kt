/*
 * Stores each touch's raw screen Y in fragment.scale and returns false, so the touch is not
 * consumed and still reaches the view.
 */
package app.webview5

import android.view.MotionEvent
import android.view.View
import com.torlanix.web.WebViewWithControlsFragment

class TouchYTracker(private val fragment: WebViewWithControlsFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        fragment.scale = event.rawY
        return false
    }
}
