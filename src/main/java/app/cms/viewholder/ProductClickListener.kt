package app.cms.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cms.data.RecommendProductGridItem
import app.dialog3.NonMatchedDrariVoViewHolder
import app.dialog3.NonMatchedDrariVoWrapper

/**
 * A kind of 0 means a CMS product card; any other value means a non-matched gift promotion.
 * Mismatched holder or data types throw.
 */
class ProductClickListener(
    private val holder: RecyclerView.ViewHolder?,
    private val data: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            val holder = holder as CmsProductViewHolder
            val item = data as RecommendProductGridItem
            holder.productClickListener.onProductClick(item)
        } else {
            val holder = holder as NonMatchedDrariVoViewHolder
            val wrapper = data as NonMatchedDrariVoWrapper
            // The source tag is fixed here for every promotion click sent through this listener.
            holder.promotionListener.onPromotionClick(wrapper.data, "PromotionEngine", false)
        }
    }
}
