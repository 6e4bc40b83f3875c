/*
 * Replaces a text range with a pill: a rounded rectangle in the background colour, with the
 * range's text centred on it in its own paint. getSize measures the text with that paint, adds the
 * padding and right inset, stores the total in width and copies its metrics into the line's font
 * metrics. draw uses that stored width, so getSize must run before draw for the same text.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class TagSpan(
    val style: Paint.Style = Paint.Style.FILL,
    textColor: Int,
    private val backgroundColor: Int,
    textSize: Float,
    private val cornerRadius: Float = 0f,
    // counted in the width but left out of the background
    private val rightInset: Int = 0,
    private val leftPadding: Int = 0,
    private val rightPadding: Int = 0
) : ReplacementSpan() {

    /**
     * These insets are fixed at zero, so only the right inset can be configured.
     */
    private val leftInset = 0
    private val topInset = 0
    private val bottomInset = 0

    private val textPaint = Paint().apply {
        this.textSize = textSize
        this.color = textColor
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    /**
     * Written by getSize and read by draw, and shared by every range this instance covers.
     */
    private var width = 0

    // uses the same padding on both sides
    constructor(
        style: Paint.Style,
        textColor: Int,
        backgroundColor: Int,
        textSize: Float,
        rightInset: Int,
        padding: Int
    ) : this(style, textColor, backgroundColor, textSize, 0f, rightInset, padding, padding)

    override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val fm = paint.fontMetricsInt
        val textMarginX = paint.strokeWidth
        // The rectangle stops rightInset short of the measured width, leaving that space blank
        // after the pill. Vertically it covers the host paint's ascent to descent around baseline
        // y.
        val rect = RectF(
            x + textMarginX - 0.5f,
            (y + fm.ascent + topInset).toFloat(),
            x + width + textMarginX + 0.5f - rightInset,
            (y + fm.descent - bottomInset).toFloat()
        )
        paint.apply {
            color = backgroundColor
            isAntiAlias = true
            style = this@TagSpan.style
        }
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        val centeredFontMetrics = textPaint.fontMetricsInt
        // The text is centred on the rectangle's midpoint using baseline = midY + (descent −
        // ascent)/2 − descent. For example, ascent −20 and descent 5 give midY + 7.5.
        val centeredFontMetricsVerticalCenter = (centeredFontMetrics.descent - centeredFontMetrics.ascent) / 2f
        canvas.drawText(
            text.subSequence(start, end).toString(),
            rect.left + (rect.right - rect.left) / 2,
            rect.bottom - (rect.bottom - rect.top) / 2 + centeredFontMetricsVerticalCenter - centeredFontMetrics.descent,
            textPaint
        )
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        val centeredFontMetrics = textPaint.fontMetricsInt

        // Overwriting fm makes the line height follow the tag paint's metrics instead of the
        // surrounding text.
        fm?.run {
            top = centeredFontMetrics.top
            bottom = centeredFontMetrics.bottom
            ascent = centeredFontMetrics.ascent
            descent = centeredFontMetrics.descent
            leading = centeredFontMetrics.leading
        }

        textPaint.measureText(text, start, end).toInt().let {
            // For example, 40.7 px of text truncates to 40, and with rightInset 4 and paddings of
            // 8 each the width is 60.
            width = it + leftInset + rightInset + leftPadding + rightPadding
        }

        return width
    }
}
