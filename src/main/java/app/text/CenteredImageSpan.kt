/*
 * Draws a drawable span aligned vertically as ImageSpan does but shifted horizontally by
 * startOffset.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.style.ImageSpan
import androidx.compose.runtime.internal.StabilityInferred
import java.lang.ref.WeakReference

/**
 * Re-implementation of ImageSpan.ALIGN_CENTER to support setting custom offset.
 *
 * @param startOffset horizontal offset added to the drawing position.
 */
@StabilityInferred(parameters = 0)
class CenteredImageSpan(drawable: StateListDrawable, private val startOffset: Float) :
    ImageSpan(drawable, ALIGN_CENTER) {

    /**
     * Holds the drawable weakly, so getDrawable is called again only after the drawable has been
     * collected.
     */
    private var drawableRef: WeakReference<Drawable>? = null

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = drawableRef?.get() ?: drawable.also { drawableRef = WeakReference(it) }
        canvas.save()
        // By default the drawable's bottom bound is placed at the line bottom.
        var calculatedY = bottom - drawable.bounds.bottom
        when (mVerticalAlignment) {
            ALIGN_BASELINE -> calculatedY -= paint.fontMetricsInt.descent
            // The constructor always passes ALIGN_CENTER, so this branch is the one taken. For
            // example, top 0, bottom 40 and a drawable bottom of 20 give 20 - 10 = 10, with
            // integer division truncating.
            ALIGN_CENTER -> calculatedY = (bottom + top) / 2 - drawable.bounds.bottom / 2
            else -> { /* No changes needed */
            }
        }
        canvas.translate(x + startOffset, calculatedY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }
}
