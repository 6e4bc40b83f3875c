/*
 * Binds a product tag group row whose chips collapse to the first ten tags and expand to all of
 * them through a "more" row. While the row is attached, a VisibleRectScrollListener keeps
 * visibleRect set to the row's locally visible part. updateExpanded compares the top of that rect
 * with collapseHeight. It then either animates the collapse through the layout change host, or
 * swaps the chips directly and smooth-scrolls the list back to the row. Chip clicks report the
 * group id from the most recently bound state.
 */
package filterholder

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import app.category.salepage.MultiActionClickListener
import app.image.lazyFindView
import app.layout.change.findLayoutChangeHost
import app.wallet.ui.IdResources
import app.promotion.StringRes2
import com.google.android.material.chip.ChipGroup
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import app.productfilter.adapter.ProductFilterAdapter
import product.tag.FilterTagChipAdapter
import tagfilter.TagGroup

@StabilityInferred(parameters = 0)
class ExpandableTagGroupViewHolder(
    itemView: View,
    val listener: ProductFilterAdapter.FilterListener
) : FilterItemViewHolder(itemView) {

    private val title: View by lazyFindView(IdResources.product_filter_tag_group_title, itemView)
    private val chipAdapter = FilterTagChipAdapter(
        lazyFindView<ChipGroup>(IdResources.product_filter_tag_chip_group, itemView).value,
    )
    private val moreLayout: ConstraintLayout by lazyFindView(IdResources.product_filter_tag_more_layout, itemView)
    private val moreIcon: View by lazyFindView(IdResources.product_filter_tag_group_more_icon, itemView)
    private val moreText: View by lazyFindView(IdResources.product_filter_tag_group_more_text, itemView)
    private val divider: View by lazyFindView(IdResources.product_filter_tag_group_divider, itemView)

    /**
     * Placeholder until the first bind, and a chip click before then reports this group id.
     */
    var state: TagGroup.ProductTagGroup = TagGroup.ProductTagGroup("", "", listOf(), false, false, -1)
    val visibleRect = Rect()

    init {
        // Registered at once if the row is already attached, because the attach callback fires
        // only on later attachments.
        val scrollListener = VisibleRectScrollListener(itemView, this)
        if (itemView.isAttachedToWindow) {
            itemView.viewTreeObserver.addOnScrollChangedListener(scrollListener)
        }
        // The scroll listener lives only while the row is attached to a window.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            }

            override fun onViewDetachedFromWindow(v: View) {
                v.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            }
        })

        // Reads state when the click happens, so it follows the latest bind; !tag.isSelected asks
        // for the tag's selection to be toggled.
        chipAdapter.onTagClick = { tag ->
            listener.onTagSelected(state.groupId, tag.tagId, tag.tagName, !tag.isSelected)
        }
    }

    override fun bind(wrapper: TagGroup) {
        if (wrapper is TagGroup.ProductTagGroup) {
            divider.visibility = if (wrapper.selected) View.INVISIBLE else View.VISIBLE

            this.state = wrapper
            (title as TextView).text = wrapper.title
            // For example, 12 tags shows the more row; 8 tags with areMoreTags false submits all 8
            // and removes the more row.
            if (wrapper.tags.size > 10 || wrapper.areMoreTags) {
                moreLayout.visibility = View.VISIBLE
                if (state.isExpanded) {
                    (moreText as TextView).text = itemView.context.getString(StringRes2.product_filter_show_less)
                    // Records the height the row would have without the more row, using sizes from
                    // the last layout pass; updateExpanded later compares visibleRect.top against
                    // it.
                    state.collapseHeight = itemView.measuredHeight - moreLayout.measuredHeight
                    runWithTransition(forward = {
                        chipAdapter.submitTags(state.tags)
                        (moreIcon as TextView).animate().rotation(180f).setDuration(250).start()
                    }, animated = true)
                } else {
                    updateExpanded(false)
                }
                moreLayout.setOnClickListener(MultiActionClickListener(this, 3))
            } else {
                chipAdapter.submitTags(state.tags)
                moreLayout.visibility = View.GONE
            }
        }
    }

    fun runWithTransition(forward: () -> Unit, animated: Boolean) {
        val host = itemView.findLayoutChangeHost()
        // The list is passed as target only when its measured height has reached its maximum
        // height; otherwise null is passed.
        if (animated && host != null) {
            val target = itemView.findRecyclerView()?.takeIf { recyclerView ->
                recyclerView.measuredHeight == recyclerView.maxHeight
            }

            host.dispatchLayoutChange(forward, itemView as? ViewGroup, target)
        } else {
            forward()
        }
    }

    fun updateExpanded(animated: Boolean) {
        (moreText as TextView).text = itemView.context.getString(StringRes2.product_filter_show_more)
        // Example: collapseHeight 300 and a clipped top of 120 leaves part of the collapsed row on
        // screen, so the change is animated. With a top of 450 the chips are swapped directly and
        // the list scrolls back to the row.
        if (visibleRect.top < state.collapseHeight) {
            runWithTransition(forward = {
                chipAdapter.submitTags(state.tags.subList(0, 10.coerceAtMost(state.tags.size)))
                (moreIcon as TextView).animate().rotation(0f).setDuration(if (animated) 250 else 0).start()
            }, animated)
        } else {
            chipAdapter.submitTags(state.tags.subList(0, 10.coerceAtMost(state.tags.size)))
            (moreIcon as TextView).animate().rotation(0f).setDuration(if (animated) 250 else 0).start()
            itemView.findRecyclerView()?.let { recyclerView ->
                val position = recyclerView.getChildAdapterPosition(itemView)
                // Posted rather than run immediately, so the scroll is queued behind the chip
                // update that just happened.
                recyclerView.post(SmoothScrollRunnable(recyclerView, position))
            }
        }
    }

    /**
     * Walks up the parent chain to the nearest MaxHeightRecyclerView and returns null once a
     * parent is not a View.
     */
    private fun View.findRecyclerView(): MaxHeightRecyclerView? {
        return when (val parent = parent) {
            is MaxHeightRecyclerView -> {
                parent
            }
            is View -> {
                parent.findRecyclerView()
            }
            else -> {
                null
            }
        }
    }
}
