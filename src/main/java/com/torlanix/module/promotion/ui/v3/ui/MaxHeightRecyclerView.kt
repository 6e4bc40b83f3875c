/*
 * Measures the list with its height capped at half the height it is offered: for an offered size
 * of 1000px, the list may take at most 500px. Any exception thrown while measuring is caught here
 * and not passed on.
 */
package com.torlanix.module.promotion.ui.v3.ui

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        try {
            super.onMeasure(
                widthSpec,
                MeasureSpec.makeMeasureSpec(
                    MeasureSpec.getSize(heightSpec) / 2,
                    MeasureSpec.AT_MOST
                )
            )
        } catch (e: Exception) {
            e.toString()
        }
    }
}
