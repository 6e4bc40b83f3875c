/*
 * Handles clicks on recommended product cells and on unmatched promotion rows, chosen by kind.
 * Kind 0 reports the product click through the CmsProductViewHolder's handler and then opens the
 * product. Any other kind reports a promotion click.
 */
package app.cms.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cms.CmsAdapter
import app.cms.data.RecommendProductGridItem
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo
import app.dialog3.NonMatchedDrariVoViewHolder
import app.dialog3.NonMatchedDrariVoWrapper

class ProductClickListener(
    private val holder: RecyclerView.ViewHolder?,
    private val data: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (kind == 0) {
            val holder = holder as CmsProductViewHolder
            val item = data as RecommendProductGridItem
            // An empty cell has no product to report.
            val product = item.data ?: return
            // A missing module key is sent as an empty string, and missing tracking info as a new
            // RecommendProductTrackingInfo.
            holder.productClickListener.onProductClick(
                product,
                item.moduleKey.orEmpty(),
                item.trackingInfo ?: RecommendProductTrackingInfo()
            )
            CmsAdapter.navigateProduct(holder.productClickListener.adapter, product)
        } else {
            val holder = holder as NonMatchedDrariVoViewHolder
            val wrapper = data as NonMatchedDrariVoWrapper
            // Promotion clicks pass the fixed source PromotionEngine.
            holder.listener.onPromotionClick(wrapper.promotionId, "PromotionEngine")
        }
    }
}
