/*
 * ScrollView whose measured height can be capped at runtime. Once a positive cap is set, onMeasure
 * swaps the parent's height spec for an AT_MOST spec of that size, so taller content scrolls
 * instead of growing the view.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import app.salepage3.DimenUtils

/**
 * A ScrollView that can set the max height dynamically.
 */
class MaxHeightScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? =
    null) : ScrollView(context, attrs, 0) {

    /**
     * -1 means no cap; zero or any negative value also leaves measuring to the parent's spec.
     */
    private var maxHeightPx: Int = -1

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // With a cap of 300 px and 500 px of content, the view measures at most 300 px tall, even
        // when the parent offers more.
        if (maxHeightPx > 0) {
            super.onMeasure(
                widthSpec,
                MeasureSpec.makeMeasureSpec(maxHeightPx, MeasureSpec.AT_MOST)
            )
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }

    /**
     * @param heightDp height in dp
     */
    fun setMaxHeightDp(heightDp: Float) {
        // Converts dp to pixels with the current display metrics.
        setMaxHeightPx(DimenUtils.dpToPx(heightDp, context.resources.displayMetrics))
    }

    /**
     * @param heightPx height in px
     */
    fun setMaxHeightPx(heightPx: Int) {
        maxHeightPx = heightPx
    }
}
