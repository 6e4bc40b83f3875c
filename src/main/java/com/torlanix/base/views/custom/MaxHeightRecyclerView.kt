package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.salepage3.DimenUtils

/**
 * A RecyclerView that can set the max height dynamically.
 */
class MaxHeightRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    /**
     * Zero or negative means no limit; only a positive value caps the height.
     */
    var maxHeight: Int = -1
        private set

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        if (maxHeight > 0) {
            // The given height spec is replaced, not combined, so a parent's smaller limit is not
            // applied while a maximum is set.
            super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST))
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }

    /**
     * @param heightDp height in dp
     */
    fun setMaxHeightDp(heightDp: Float) {
        // The dp value is converted with the current display metrics at call time.
        setMaxHeightPx(DimenUtils.dpToPx(heightDp, context.resources.displayMetrics))
    }

    /**
     * @param heightPx height in px
     */
    fun setMaxHeightPx(heightPx: Int) {
        // No remeasure is requested here, so the new limit applies at the next layout pass.
        maxHeight = heightPx
    }
}
