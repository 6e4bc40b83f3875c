/*
 * Binds a CategoryItem row in the sale-page list. It shows the category name and the filter icon,
 * colours them by whether the category id is 0, writes the formatted count and sends row clicks to
 * the SalePageListener. bind reads categoryTreeItem once, and that value drives both the
 * visibility and colour branch and the count and click branch. A null item hides the name and
 * icon, clears the count and removes the click listener, so a reused view shows nothing from an
 * earlier row.
 */
package promotion.salepage.adapter

import android.view.View
import android.widget.TextView
import app.promotion.StringRes2
import app.promotion.ViewIds
import app.resource.ids.ColorRes2
import app.resource.ids.StringRes
import app.shoppingcart.item.CategoryItem
import app.startup.StartupColorRes
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.module.promotion.ui.v3.telremex.TelreMexAdapter.SalePageListener

class CategoryTreeViewHolder(
    view: View,
    private val listener: SalePageListener?
) : WrapperViewHolder<CategoryItem>(view) {

    /**
     * The three child views are looked up once for each holder and then reused on every bind.
     */
    private val filterIcon = itemView.findViewById<IconTextView>(ViewIds.promotion_product_filter_icon)
    private val categoryContent = itemView.findViewById<TextView>(ViewIds.promotion_product_category_content)
    private val categoryCount: TextView = itemView.findViewById(ViewIds.promotion_product_category_count)

    override fun bind(position: Int, wrapper: Any) {
        // Throws ClassCastException if the adapter passes an item of another type.
        wrapper as CategoryItem

        val data = wrapper.categoryTreeItem

        // An empty but non-null name hides both views, but the count and the click listener are
        // still set further down.
        if (data == null || data.name.isEmpty()) {
            categoryContent.visibility = View.GONE
            filterIcon.visibility = View.GONE
        } else {
            categoryContent.text = data.name
            // Category id 0 draws the name and icon in black, and any other id draws them in
            // regular blue. Both branches set VISIBLE again because a reused holder may have been
            // hidden by the empty-name case.
            if (data.categoryId == 0) {
                categoryContent.visibility = View.VISIBLE
                filterIcon.visibility = View.VISIBLE
                categoryContent.setTextColor(itemView.resources.getColor(StartupColorRes.black, itemView.context.theme))
                filterIcon.setTextColor(itemView.resources.getColor(StartupColorRes.black, itemView.context.theme))
                filterIcon.text = itemView.context.getString(StringRes.ico_filter)
            } else {
                categoryContent.visibility = View.VISIBLE
                filterIcon.visibility = View.VISIBLE
                categoryContent.setTextColor(
                    itemView.resources.getColor(
                        ColorRes2.cms_color_regularBlue,
                        itemView.context.theme
                    )
                )
                filterIcon.setTextColor(
                    itemView.resources.getColor(
                        ColorRes2.cms_color_regularBlue,
                        itemView.context.theme
                    )
                )
                filterIcon.text = itemView.context.getString(StringRes.ico_filter)
            }
        }

        // The count and the click listener are set only for non-null data. Otherwise the count is
        // cleared and the click listener removed.
        if (data != null) {
            val countString = itemView.context.getString(StringRes2.strings_promote_salepage_count)
            // The string resource is a format pattern, and its placeholder gets the count as text.
            // For example, a count of 12 becomes "12".
            categoryCount.text = countString.format(data.count.toString())
        } else {
            categoryCount.text = ""
        }
        if (data != null) {
            // The lambda captures this bind's data, so a click reports the row shown now. With a
            // null listener the click does nothing.
            itemView.setOnClickListener {
                listener?.onCategoryClick(data)
            }
        } else {
            itemView.setOnClickListener(null)
        }
    }
}
