/*
 * Renders filter tags as chips in a ChipGroup through the ChipGroupUpdateCallback hooks, inflating
 * one chip view per tag and binding its style, text and click handler by position. submitTags
 * diffs the new list against the current one and dispatches the resulting updates to this
 * callback. Chip clicks are routed through FilterTagClickHandler to onTagClick.
 */
package product.tag

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColorManager
import app.startup3.LayoutIds
import app.text.ChipGroupUpdateCallback
import com.google.android.material.chip.ChipGroup

/**
 * 產品列表的篩選標籤畫面
 */
internal class FilterTagChipAdapter(chipGroup: ChipGroup) : ChipGroupUpdateCallback(chipGroup) {

    private var data = listOf<FilterTag>()

    /**
     * Read at click time by FilterTagClickHandler, so it can be set or replaced after chips are
     * bound.
     */
    var onTagClick: ((FilterTag) -> Unit)? = null

    override fun createChild(inflater: LayoutInflater, parent: ChipGroup): View {
        return inflater.inflate(LayoutIds.product_tag_chip, parent, false)
    }

    override fun bindChild(position: Int, view: View) {
        if (view is TextView) {
            handleChipStyle(view, position)
            view.setOnClickListener(FilterTagClickHandler(this, data[position]))
        }
    }

    private fun handleChipStyle(chipView: TextView, position: Int) {
        val tag = data[position]
        val context = chipView.context
        // Selected chips take the theme's primary button colours; unselected ones clear the tint
        // and use black text.
        if (tag.isSelected) {
            chipView.background.setTint(ThemeColorManager.getInstance().primaryButtonBgColor)
            chipView.setTextColor(ThemeColorManager.getInstance().primaryButtonTextColor)
        } else {
            chipView.background.setTintList(null)
            chipView.setTextColor(context.getColor(ColorRes2.cms_color_black))
        }
        chipView.text = tag.tagName
    }

    fun submitTags(tags: List<FilterTag>) {
        val diffResult = DiffUtil.calculateDiff(FilterTagDiffCallback(data, tags))
        // The diff is computed against the old list, then data is replaced before dispatch, so any
        // bind during dispatch reads the new list.
        data = tags
        diffResult.dispatchUpdatesTo(this)
    }
}
