/*
 * Replaces a text span's typeface with the given one and doubles the paint's current letter
 * spacing, both when measuring and when drawing.
 */
package com.torlanix.product.deliverypayment

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class AlignedTypefaceSpan(
    family: String?,
    private val newType: Typeface,
    private val alignHeight: Int
) : TypefaceSpan(family) {
    override fun updateDrawState(ds: TextPaint) {
        // Shift the baseline when the wanted height is taller than the font
        if (alignHeight > ds.fontMetrics.descent - ds.fontMetrics.ascent) {
            ds.baselineShift = (alignHeight - (ds.fontMetrics.descent - ds.fontMetrics.ascent)).toInt()
        }
        ds.letterSpacing = ds.letterSpacing * 2
        ds.typeface = newType
    }

    override fun updateMeasureState(paint: TextPaint) {
        paint.letterSpacing = paint.letterSpacing * 2
        paint.typeface = newType
    }
}
