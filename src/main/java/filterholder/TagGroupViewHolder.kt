/*
 * Binds a non-expandable tag group row, showing its title, every tag as a chip, and a divider that
 * is hidden when the group is selected. Chip clicks report the group's option type and the tag id
 * to the listener.
 */
package filterholder

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.image.lazyFindView
import app.wallet.ui.IdResources
import com.google.android.material.chip.ChipGroup
import app.productfilter.adapter.ProductFilterAdapter
import product.tag.FilterTagChipAdapter
import tagfilter.TagGroup

@StabilityInferred(parameters = 0)
class TagGroupViewHolder(itemView: View, private val listener: ProductFilterAdapter.FilterListener) :
    FilterItemViewHolder(itemView) {

    private val title: TextView by lazyFindView(IdResources.product_filter_tag_group_title, itemView)
    private val chipAdapter = FilterTagChipAdapter(
        lazyFindView<ChipGroup>(IdResources.product_filter_tag_chip_group, itemView).value
    )
    private val divider: View by lazyFindView(IdResources.product_filter_tag_group_divider, itemView)

    init {
        // Hidden once at construction, because bind never shows the more row for these groups.
        lazyFindView<ConstraintLayout>(IdResources.product_filter_tag_more_layout, itemView).value.visibility = View.GONE
    }

    override fun bind(wrapper: TagGroup) {
        if (wrapper is TagGroup.OtherTagGroup) {
            title.text = wrapper.title
            chipAdapter.submitTags(wrapper.tags)
            // Replaced on every bind so that the handler captures the current wrapper's option
            // type.
            chipAdapter.onTagClick = { tag ->
                listener.onOptionTagSelected(wrapper.optionType, tag.tagId)
            }
            divider.visibility = if (wrapper.selected) View.INVISIBLE else View.VISIBLE
        }
    }
}
