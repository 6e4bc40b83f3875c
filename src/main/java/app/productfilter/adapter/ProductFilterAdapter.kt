/*
 * Adapter over a list of TagGroup entries, where each group's viewType picks its layout and
 * holder. items is a plain var. DiffResultCallback sets it and then dispatches the diff, so
 * replacing it must always go together with change notifications. Binding casts every holder to
 * FilterItemViewHolder, so any holder created here must be of that type, or binding throws. The
 * tag and show-more holders receive the listener, and the price-range holder does not.
 */
package app.productfilter.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.productfilter.ProductFilterTagListener
import filterholder.ExpandableTagGroupViewHolder
import filterholder.FilterItemViewHolder
import filterholder.PriceRangeViewHolder
import filterholder.ShowMoreViewHolder
import filterholder.TagGroupViewHolder
import app.startup3.LayoutIds
import tagfilter.TagGroup

class ProductFilterAdapter(listener: ProductFilterTagListener) :
    androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    val listener: FilterListener = listener
    /**
     * Starts empty, so the list shows nothing until a caller assigns groups.
     */
    var items: List<TagGroup> = emptyList()

    override fun getItemCount(): Int = items.size
    /**
     * The same value is what onCreateViewHolder switches on, so a group's viewType must match one
     * of its cases.
     */
    override fun getItemViewType(position: Int): Int = items[position].viewType
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        (holder as FilterItemViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Both tag types inflate the same layout and differ only in the holder class.
            TagGroup.VIEW_TYPE_PRODUCT_TAG -> ExpandableTagGroupViewHolder(
                inflater.inflate(
                    LayoutIds.product_filter_tag_group_layout,
                    parent,
                    false
                ), listener
            )

            TagGroup.VIEW_TYPE_OTHER_TAG -> TagGroupViewHolder(
                inflater.inflate(
                    LayoutIds.product_filter_tag_group_layout,
                    parent,
                    false
                ), listener
            )

            TagGroup.VIEW_TYPE_PRICE_RANGE -> PriceRangeViewHolder(
                inflater.inflate(
                    LayoutIds.product_filter_price_range_layout,
                    parent,
                    false
                )
            )

            3 -> ShowMoreViewHolder(
                inflater.inflate(
                    LayoutIds.product_filter_show_more_group_layout,
                    parent,
                    false
                ), listener
            )

            else -> FilterItemViewHolder(View(parent.context))
        }
    }

    /**
     * Callbacks raised by the holders. Price bounds arrive as strings, so parsing them is left to
     * the implementer.
     */
    interface FilterListener {
        fun onTagSelected(groupCode: String, tagCode: String, tagName: String, selected: Boolean)

        fun onShowMoreClick(groupCode: String)

        fun onPriceRangeChange(min: String, max: String)

        fun onOptionTagSelected(optionType: String, tagId: String)
    }
}
