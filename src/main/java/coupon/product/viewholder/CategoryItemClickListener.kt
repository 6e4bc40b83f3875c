/*
 * Forwards a tap to the holder's listener with its category item, doing nothing when the listener
 * is null.
 */
package coupon.product.viewholder

import android.view.View
import com.torlanix.categorytree.multilayer.CategoryTreeItem

class CategoryItemClickListener(
    private val holder: CategoryFilterViewHolder,
    private val item: CategoryTreeItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.listener?.onCategoryClick(item)
    }
}
