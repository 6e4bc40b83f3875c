/*
 * Drag handler that pans the overlay's target image by changing its translation, one axis at a
 * time. An axis moves only once the finger is past the touch slop from origin. Horizontally the
 * image must still span 0 to its unscaled width; vertically its edges are held against maxBottom
 * and minTop.
 */
package ui.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import com.torlanix.brivanor.v3.photoedit.PhotoEditorOverlay
import kotlin.math.abs

/** Moves the overlay's target image on scroll, within its bounds. */
class OverlayScrollListener(val overlay: PhotoEditorOverlay) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (e1 != null) {
            val deltaX = e2.getX(overlay.pointerId) - overlay.origin
            // deltaX and deltaY are both taken from the current event, both measured
            // against origin.
            val deltaY = e2.getY(overlay.pointerId) - overlay.origin
            val width = overlay.targetImage.width.toFloat()
            val height = overlay.targetImage.height.toFloat()
            val imageWidth = overlay.targetImage.scaleX * width
            val imageHeight = overlay.targetImage.scaleY * height
            val offset = PhotoEditorOverlay.currentOffset(overlay)
            // distanceX and distanceY are the last event's position minus this one, so subtracting
            // them gives the next edge.
            val nextOffsetX = offset.x - distanceX
            val nextOffsetY = offset.y - distanceY
            val nextOffsetRight = offset.x + imageWidth - distanceX
            val nextOffsetBottom = offset.y + imageHeight - distanceY

            // Example: offset.x -100, image 800 shown and 400 wide, distanceX 50 gives left -150
            // and right 650, both in range, so translationX drops by 50.
            if (abs(deltaX) > overlay.touchSlop && nextOffsetX <= 0 && nextOffsetRight >= width) {
                overlay.targetImage.translationX = overlay.targetImage.translationX - distanceX
            }
            if (abs(deltaY) > overlay.touchSlop && nextOffsetY <= PhotoEditorOverlay.maxBottom(overlay) &&
                nextOffsetBottom >= PhotoEditorOverlay.minTop(overlay)
            ) {
                overlay.targetImage.translationY = overlay.targetImage.translationY - distanceY
            }
        }
        return super.onScroll(e1, e2, distanceX, distanceY)
    }
}
