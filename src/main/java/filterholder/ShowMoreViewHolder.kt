package filterholder

import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.image.lazyFindView
import app.wallet.ui.IdResources
import app.productfilter.adapter.ProductFilterAdapter
import tagfilter.TagGroup

@StabilityInferred(parameters = 0)
class ShowMoreViewHolder(itemView: View, private val listener: ProductFilterAdapter.FilterListener) : FilterItemViewHolder(itemView) {
    private val group: View by lazyFindView(IdResources.product_filter_show_more_group, itemView)
    private val divider: View by lazyFindView(IdResources.product_filter_show_more_divider, itemView)

    override fun bind(wrapper: TagGroup) {
        if (wrapper is TagGroup.PlaceholderGroup) {
            // Tapping the row asks for the remaining tag groups; the group's own data is not
            // passed.
            divider.visibility = if (wrapper.selected) View.INVISIBLE else View.VISIBLE
            (group as TextView).setOnClickListener {
                // An empty group code: the placeholder stands for the groups not loaded yet.
                listener.onShowMoreClick("")
            }
        }
    }
}
