package app.dialog2

import android.graphics.Rect
import android.view.View

/**
 * Runs after layout via post, so view sizes and the log bottom are final when it scrolls.
 */
internal class DeferredScrollAction(
    val view: View,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            ShoppingCartDebugView.DEFAULT_STATE -> {
                // DEFAULT_STATE assumes the view is a ShoppingCartDebugView; any other view here
                // would fail the cast.
                val scrollView = view as ShoppingCartDebugView
                ShoppingCartDebugView.scrollViewOf(scrollView)
                    .smoothScrollTo(0, ShoppingCartDebugView.logViewOf(scrollView).bottom)
            }
            else -> {
                // Bring the whole view on screen
                val rect = Rect(0, 0, view.width, view.height)
                // getDrawingRect replaces the rect with the view's visible bounds in its own coordinates.
                view.getDrawingRect(rect)
                view.requestRectangleOnScreen(rect, false)
            }
        }
    }
}
