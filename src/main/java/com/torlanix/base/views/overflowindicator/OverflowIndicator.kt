package com.torlanix.base.views.overflowindicator

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.overflow.IndicatorTarget
import app.overflow.OverflowPageListener
import app.overflow.OverflowState
import app.text.ItemCounter

/**
 * Page dots for a ViewPager: with more than five pages only a window of full-size dots is shown,
 * and the dots toward the edges shrink. The sizes of the dots are kept in [overflowState] and
 * updated by [OverflowPageListener].
 */
class OverflowIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs), IndicatorTarget {

    @JvmField
    val overflowState = OverflowState()

    private val pageListener = OverflowPageListener()
    private var attachedPager: ViewPager? = null
    private val density = context.resources.displayMetrics.density
    private val dotAdapter = DotAdapter()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = dotAdapter
        overScrollMode = View.OVER_SCROLL_NEVER
        overflowState.indicator = this
        overflowState.states = ArrayList()
        overflowState.itemWidth = dp(DOT_DIAMETER_DP)
        overflowState.itemSpacing = dp(DOT_SPACING_DP)
        // The selected dot may stand this far from the start before the dots scroll.
        overflowState.limit = (overflowState.itemWidth + overflowState.itemSpacing) * (MAX_VISIBLE_DOTS - 4)
        pageListener.indicator = this
    }

    /**
     * With loop set, a pager whose adapter is an [ItemCounter] gets one dot per section instead of
     * one per page.
     */
    fun attachToViewPager(viewPager: ViewPager, loop: Boolean) {
        attachedPager?.removeOnPageChangeListener(pageListener)
        attachedPager = viewPager
        val pagerAdapter = viewPager.adapter
        val count = if (loop && pagerAdapter is ItemCounter) {
            pagerAdapter.sectionCount
        } else {
            pagerAdapter?.count ?: 0
        }
        val states = ArrayList<Int>(count)
        for (i in 0 until count) {
            states.add(
                when {
                    i == 0 -> dotSizeSelected
                    count <= 5 || i <= 3 -> dotSizeNormal
                    i == 4 -> dotSizeMedium
                    i == 5 -> dotSizeSmall
                    else -> dotSizeTiny
                }
            )
        }
        overflowState.states = states
        overflowState.current = 0
        overflowState.offset = 0
        scrollToPosition(0)
        layoutParams?.let { params ->
            val visible = minOf(count, MAX_VISIBLE_DOTS)
            params.width = visible * (overflowState.itemWidth + overflowState.itemSpacing)
            layoutParams = params
        }
        refresh()
        pageListener.viewPager = viewPager
        pageListener.lastPosition = 0
        viewPager.addOnPageChangeListener(pageListener)
        // A pager that is not on its first page moves the dots there at once.
        if (count > 0 && viewPager.currentItem != 0) {
            pageListener.onPageSelected(viewPager.currentItem)
        }
    }

    fun refresh() {
        dotAdapter.notifyDataSetChanged()
    }

    /**
     * Scrolls so the dots start [offset] pixels to the left of the view.
     */
    fun scrollToOffset(offset: Int) {
        smoothScrollBy(offset - computeHorizontalScrollOffset(), 0)
    }

    private fun dp(value: Float): Int = (value * density + 0.5f).toInt()

    private inner class DotAdapter : RecyclerView.Adapter<DotHolder>() {
        override fun getItemCount(): Int = overflowState.states?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DotHolder {
            val dot = View(parent.context)
            dot.layoutParams = RecyclerView.LayoutParams(
                overflowState.itemWidth + overflowState.itemSpacing,
                overflowState.itemWidth
            )
            return DotHolder(dot)
        }

        override fun onBindViewHolder(holder: DotHolder, position: Int) {
            val size = overflowState.states[position]
            val scale = when (size) {
                dotSizeSelected, dotSizeNormal -> 1f
                dotSizeMedium -> 0.75f
                dotSizeSmall -> 0.5f
                else -> 0.25f
            }
            val diameter = (overflowState.itemWidth * scale).toInt()
            val inset = (overflowState.itemWidth - diameter) / 2
            val drawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(if (size == dotSizeSelected) SELECTED_COLOR else NORMAL_COLOR)
                setSize(diameter, diameter)
            }
            holder.itemView.background = android.graphics.drawable.InsetDrawable(
                drawable,
                inset + overflowState.itemSpacing / 2,
                inset,
                inset + overflowState.itemSpacing - overflowState.itemSpacing / 2,
                inset
            )
        }
    }

    private class DotHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /** Dot sizes, compared as numbers: a larger value is a larger dot. */
        const val dotSizeTiny = 1
        const val dotSizeSmall = 2
        const val dotSizeMedium = 3
        const val dotSizeNormal = 4
        const val dotSizeSelected = 5

        private const val DOT_DIAMETER_DP = 6f
        private const val DOT_SPACING_DP = 6f
        private const val MAX_VISIBLE_DOTS = 9
        private val SELECTED_COLOR = Color.parseColor("#666666")
        private val NORMAL_COLOR = Color.parseColor("#D6D6D6")
    }
}
