/*
 * Classifies scroll steps so that only nearly pure vertical movement counts as handled.
 */
package app.webview

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

internal class HorizontalScrollGestureListener : GestureDetector.SimpleOnGestureListener() {

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        val isVerticalScrolling = abs(distanceY) > 10
        // This is true only while the horizontal step stays under 10. For example, distanceX 3
        // with distanceY 25 returns true, and distanceX 15 returns false.
        val isHorizontalScrolling = abs(distanceX) < 10
        return (isVerticalScrolling && isHorizontalScrolling)
    }
}
