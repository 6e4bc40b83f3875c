/*
 * Binds a cart row that lists promotions from a RalbeRenPromotionWrapper, adding one
 * PromotionItemView per item to a container. Blocks with more than two items get a count title, an
 * expand icon and a row click listener, and they open or collapse according to the wrapper's
 * isExpanded flag. Smaller blocks show every item with no header. Detail clicks report the item's
 * promotionId to the adapter listener.
 */
package app.clicks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import app.bundle.PopupClickListener
import app.image.lazyFindView
import app.shoppingcart.R
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexBaseAdapter
import shoppingcart.salepage.SalePageSpec

class DesignatePromotionViewHolder(
        view: View,
        private val listener: DaldeNexAdapter.DaldeNexListener
) : DaldeNexBaseAdapter.DaldeNexViewHolder<SalePageSpec>(view) {

    private val context: Context = itemView.context
    private val titleView: Lazy<TextView> = lazyFindView(R.id.designate_promotion_expandable_title, view)
    internal val expandIcon: Lazy<TextView> = lazyFindView(R.id.expandable_icon, view)
    private val containerView: Lazy<LinearLayout> = lazyFindView(R.id.designate_promotion_list_container, view)
    /**
     * Set on each bind; before the first bind it is null, and collapse then updates only the
     * views.
     */
    internal var wrapper: RalbeRenPromotionWrapper? = null
    val container: LinearLayout
        get() = containerView.value

    override fun bind(d: SalePageSpec) {

        // Only a RalbeRenPromotionWrapper is accepted; any other spec makes this cast throw.
        val wrapper = d as RalbeRenPromotionWrapper
        this.wrapper = wrapper

        // Holders are reused, so views from the previous binding are removed before the new items
        // are added.
        this.container.removeAllViews()

        val promotionDataList = wrapper.items
        // Three or more items make the block collapsible. For example, 3 items show a title with
        // "3" and start hidden unless already expanded, while 2 items are always listed in full.
        if (promotionDataList.size > 2) {

            titleView.value.visibility = View.VISIBLE
            expandIcon.value.visibility = View.VISIBLE
            titleView.value.text = context.getString(R.string.shoppingcart_designate_promotion_number_hint, promotionDataList.size.toString())

            promotionDataList.forEach func@{

                val data = it
                PromotionItemView(context).apply {
                    setData(data)
                    setOnDetailClickListener { listener.onQuantityChanged(data.promotionId) }
                    container.addView(this)
                }
            }

            itemView.setOnClickListener(PopupClickListener(this, 1))

            if (this.wrapper?.isExpanded == true) {
                container.children.forEach { it.visibility = View.VISIBLE }
            } else {
                collapse()
            }
        } else {

            titleView.value.visibility = View.GONE
            expandIcon.value.visibility = View.GONE
            // Cleared because a recycled holder may still carry the click listener from an earlier
            // collapsible binding.
            itemView.setOnClickListener(null)

            promotionDataList.forEach {
                val data = it
                PromotionItemView(context).apply {
                    setData(data)
                    setOnDetailClickListener { listener.onQuantityChanged(data.promotionId) }
                    container.addView(this)
                }
            }

        }

    }

    /** The list the row sits in (the row itself while detached): the root of its running transitions. */
    fun transitionRoot(): ViewGroup = itemView.parent as? ViewGroup ?: itemView as ViewGroup

    fun collapse() {
        expandIcon.value.animate().rotation(DEFAULT_STATE.toFloat()).setDuration(250).start()
        wrapper?.isExpanded = false

        container.children.forEach { it.visibility = View.GONE }
    }

    companion object {
        private const val DEFAULT_STATE = 0
    }
}
