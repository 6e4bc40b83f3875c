package com.torlanix.product.firstscreen.viewholder

import android.text.TextPaint
import android.text.style.TypefaceSpan
import app.resource.ids.ColorRes
import resource.DimenRes
import product.firstscreen.viewholder.ProductBrandTagViewHolder

/**
 * Draws the divider between brand tags with a fixed size and color.
 */
class AddDividerSpan(
    private val holder: ProductBrandTagViewHolder
) : TypefaceSpan(" ｜ ") {
    /**
     * Overrides the whole draw state, so the divider keeps a fixed size and color whatever spans
     * surround it.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSize = holder.itemView.resources.getDimension(DimenRes.mmiddle_space)
        // Clears underline so a surrounding link style does not underline the divider.
        textPaint.isUnderlineText = false
        textPaint.color = holder.itemView.context.getColor(ColorRes.cms_color_black_865)
    }

    /**
     * Measures with the same size as updateDrawState draws; like it, the span's own typeface is
     * not applied.
     */
    override fun updateMeasureState(paint: TextPaint) {
        paint.textSize = holder.itemView.resources.getDimension(DimenRes.mmiddle_space)
    }
}
