/*
 * Row holder for a category-filter entry that finds its icon, content label and count label only
 * on first access, and keeps the listener that CategoryItemClickListener calls when a category is
 * tapped.
 */
package coupon.product.viewholder

import android.view.View
import android.widget.TextView
import app.coupon4.CouponIds
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.module.coupon.ui.product.CouponProductContract

class CategoryFilterViewHolder(
    itemView: View,
    val listener: CouponProductContract.CouponProductListener?
) : CouponViewHolder<CategoryTreeItem>(itemView) {

    /**
     * Each lookup casts the found view, so it throws on first access if the id is absent or the
     * view has another type.
     */
    val filterIcon by lazy { itemView.findViewById<View>(CouponIds.coupon_product_filter_icon) as IconTextView }
    val categoryContent by lazy { itemView.findViewById<View>(CouponIds.coupon_product_category_content) as TextView }
    val categoryCount by lazy { itemView.findViewById<View>(CouponIds.coupon_product_category_count) as TextView }
}
