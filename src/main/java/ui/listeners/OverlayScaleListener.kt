/*
 * Pinch-zoom handler keeping one running scale, set on both axes of the overlay's target image.
 */
package ui.listeners

import android.view.ScaleGestureDetector
import com.torlanix.brivanor.v3.photoedit.PhotoEditorOverlay

/** Zooms the overlay's target image between 1x and 8x. */
class OverlayScaleListener(val overlay: PhotoEditorOverlay) :
    ScaleGestureDetector.SimpleOnScaleGestureListener() {
    var scale = 1.0f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val diff = Math.abs(detector.currentSpan - detector.previousSpan)
        val temp = scale * detector.scaleFactor
        // A step applies only if the span changed by more than 4 px and the result stays within
        // 1..8; scale 7.5 times 1.1 gives 8.25 and is skipped.
        if (diff > 4.0f && temp in 1.0f..8.0f) {
            scale *= detector.scaleFactor
            overlay.targetImage.scaleX = scale
            overlay.targetImage.scaleY = scale
            return true
        }
        return super.onScale(detector)
    }
}
