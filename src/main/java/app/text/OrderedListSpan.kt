/*
 * Draws a number label such as "3. " in a paragraph's leading margin. The margin it reserves
 * equals that label's width, measured at the given text size in the default typeface.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class OrderedListSpan(val textSize: Float, index: Int) : LeadingMarginSpan {

    private val label = "$index. "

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
        // Only the line where this span starts gets the label, so wrapped lines of the same item
        // stay unnumbered.
        if ((text as Spanned).getSpanStart(this) != start) {
            return
        }
        val prevStyle = paint.style
        paint.style = Paint.Style.FILL
        // Uses the layout's baseline for the start line, and falls back to the vertical middle of
        // the line when no layout is given.
        val baseLine = layout?.let {
            val line = it.getLineForOffset(start)
            it.getLineBaseline(line).toFloat()
        } ?: (top + bottom) / 2f
        canvas.drawText(label, x.toFloat(), baseLine, paint)
        paint.style = prevStyle
    }

    override fun getLeadingMargin(first: Boolean): Int {
        // A new paint is built on every call, so the width does not depend on the paint used for
        // drawing.
        val paint = Paint()
        paint.typeface = Typeface.DEFAULT
        paint.textSize = textSize
        return paint.measureText(label).toInt()
    }
}
