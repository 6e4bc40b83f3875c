/*
 * On a product card click, reports the product, the CMS product A layout title and its tracking
 * info to the holder's ProductClickHandler. An empty RecommendProductTrackingInfo is used when the
 * item has none. It then asks CmsAdapter to navigate to the product through the handler's adapter.
 * A card whose item has no product data ignores the click.
 */
package app.cms.viewholder

import android.view.View
import app.cms.CmsAdapter
import app.cms.data.RecommendProductListItem
import app.promotion.StringRes2
import com.torlanix.data.model.recommendprodcut.RecommendProductTrackingInfo

class CmsProductAClickListener(
    private val holder: CmsProductAViewHolder,
    private val productA: RecommendProductListItem,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val holder = holder
        val productA = productA
        val mClickHandler = holder.clickListener as CmsAdapter.ProductClickHandler
        if (productA.data !== null) {
            val context = mClickHandler.adapter.context
            val layoutTitle = context.getString(StringRes2.fa_cms_product_a)
            productA.data?.let { productDetail ->
                mClickHandler.onProductClick(
                    productDetail,
                    layoutTitle,
                    productA.trackingInfo ?: RecommendProductTrackingInfo(),
                )
            }
            // Navigation runs after the click report, so the handler sees the click before the
            // screen changes.
            CmsAdapter.navigateProduct(mClickHandler.adapter, productA.data)
        }
    }
}
