/*
 * Returning true from onScroll makes GestureDetector report scroll events as consumed; every other
 * callback keeps SimpleOnGestureListener's defaults.
 */
package ui.gesture

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Reports every scroll gesture as handled.
 */
public class GestureScrollListener : GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean = true
}
