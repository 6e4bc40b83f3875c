/*
 * Draws a filled circular bullet in a paragraph's leading margin and reserves space for it.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class BulletMarginSpan(private val mIndent: Int, private val mColor: Int, private val mRadius: Int) : LeadingMarginSpan {

    /**
     * Every line gets the same width; for example, radius 4 and indent 10 give 18.
     */
    override fun getLeadingMargin(first: Boolean): Int {
        return 2 * mRadius + mIndent
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?
    ) {
        // Only the line where the span begins gets a bullet, and wrapped lines just keep the
        // margin. The cast throws if text is not Spanned.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = paint.style
            val oldColor = paint.color
            paint.style = Paint.Style.FILL
            paint.color = mColor
            // With a layout, the bullet's centre sits one diameter above the line's baseline, so
            // baseline 50 and radius 4 give 42. Without a layout, it is the vertical middle of top
            // and bottom.
            val yPosition = if (layout != null) {
                val line = layout.getLineForOffset(start)
                layout.getLineBaseline(line) - 2 * mRadius.toFloat()
            } else {
                (top + bottom) / 2.0f
            }
            // dir is -1 for right-to-left text, so the centre is one radius in from the margin
            // edge in either direction.
            val xPosition = (x + dir * mRadius).toFloat()

            // On hardware-accelerated canvases the circle is built as a path at the origin and
            // then translated; save and restore leave the canvas transform unchanged.
            if (canvas.isHardwareAccelerated) {
                val bullet = Path()
                bullet.addCircle(0.0f, 0.0f, mRadius.toFloat(), Path.Direction.CW)
                canvas.save()
                canvas.translate(xPosition, yPosition)
                canvas.drawPath(bullet, paint)
                canvas.restore()
            } else {
                canvas.drawCircle(xPosition, yPosition, mRadius.toFloat(), paint)
            }
            // Restores the paint style and colour the caller passed in.
            paint.style = style
            paint.color = oldColor
        }
    }
}
