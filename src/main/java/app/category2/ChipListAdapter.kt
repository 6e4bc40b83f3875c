/*
 * Keeps a bound ChipGroup's TextView children in step with the chips list, turning list update
 * callbacks into view inserts, removals and restyles, with child i always showing chips[i]. chips
 * must be assigned before bindChipGroup, which reads its size. ChipListUpdater later swaps in new
 * lists and dispatches the diff here.
 */
package app.category2

import android.graphics.Color
import android.view.LayoutInflater
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ListUpdateCallback
import app.resource.ids.ColorRes2
import app.salepage3.ThemeColorKey
import app.salepage3.ThemeColorManager
import app.startup3.LayoutIds
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.config.ConfigManager

class ChipListAdapter : ListUpdateCallback {
    @JvmField
    var onChipSelected: ((Int) -> Unit)? = null
    @JvmField
    var chipGroup: ChipGroup? = null
    @JvmField
    var colorEnabled = false
    lateinit var chips: List<SubCategoryItem>

    fun bindChipGroup(chipGroup: ChipGroup) {
        this.chipGroup = chipGroup
        chipGroup.removeAllViews()
        // Clearing first and then inserting the whole list rebuilds exactly one view per chip.
        onInserted(0, chips.size)
    }

    /**
     * Returns the first selected index, or -1 when no chip is selected or the list is empty.
     */
    fun findSelectedIndex(): Int {
        for ((index, chip) in chips.withIndex()) {
            if (chip.isSelected) return index
        }
        return -1
    }

    fun refreshChip(position: Int) {
        val child = chipGroup?.getChildAt(position)
        if (child is TextView) {
            styleChip(child, chips[position].isSelected)
        }
    }

    fun styleChip(view: TextView, selected: Boolean) {
        // When colorEnabled is false, chips keep the look from their inflated layout.
        if (!colorEnabled) return

        if (selected) {
            view.background.setTint(view.resources.getColor(ColorRes2.cms_color_black_20, null))
            view.setTextColor(view.context.getColor(ColorRes2.cms_color_white))
        } else {
            view.background.setTint(Color.parseColor("#ECECEC"))
            view.setTextColor(view.context.getColor(ColorRes2.cms_color_black_40))
        }
    }

    /**
     * Only the selection styling is refreshed; the chip text is not rewritten.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        for (i in position until count + position) {
            refreshChip(i)
        }
    }

    override fun onInserted(position: Int, count: Int) {
        for (i in position until count + position) {
            val wrapper = chips[i]
            // With no bound ChipGroup, inserts are skipped entirely.
            chipGroup?.let {
                val chip =
                    LayoutInflater.from(it.context).inflate(
                        LayoutIds.salepage_category_chip,
                        it,
                        false
                    ) as TextView
                styleChip(chip, wrapper.isSelected)
                chip.text = wrapper.displayName
                // Unless screenUnit is px, ignoring case, the theme color overrides the text color
                // that styleChip just set.
                if (!ConfigManager.screenUnit.equals(
                        "px",
                        ignoreCase = true
                    )
                ) {
                    val color = ThemeColorManager.getInstance()
                        .resolveColorByKey(ColorRes2.cms_color_black_20, ThemeColorKey.keyWordTagTextColor.name)
                    chip.setTextColor(color)
                }
                chip.setOnClickListener(ChipClickListener(this, wrapper))
                it.addView(chip, i)
            }
        }
    }

    /**
     * No views are reordered; both positions are only restyled from the chips now at those
     * indices.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        refreshChip(fromPosition)
        refreshChip(toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        // Removes from the highest index down so that each removal leaves the lower indices
        // intact; position 2 with count 3 removes views 4, 3, then 2.
        for (i in position + count - 1 downTo position) {
            chipGroup?.removeViewAt(i)
        }
    }

    class FunctionObserver(private val function: (List<SubCategoryItem>) -> Unit) :
        Observer<List<SubCategoryItem>> {
        override fun onChanged(value: List<SubCategoryItem>) {
            function.invoke(value)
        }
    }
}
