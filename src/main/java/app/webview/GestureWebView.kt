/*
 * A WebView that sends each touch to a gesture detector and uses the result to let parent views
 * intercept the gesture or to block them.
 */
package app.webview

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.webkit.WebView

internal class GestureWebView(context: Context) : WebView(context, null, 0) {

    private val gestureDetector = GestureDetector(context, HorizontalScrollGestureListener())

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // This is true when onScroll reports a mostly vertical scroll, so parents may take it.
        // Otherwise the view keeps the touch.
        if (gestureDetector.onTouchEvent(event)) {
            requestDisallowInterceptTouchEvent(false)
        } else {
            requestDisallowInterceptTouchEvent(true)
        }
        return super.onTouchEvent(event)
    }
}
