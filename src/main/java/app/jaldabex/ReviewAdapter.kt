package app.jaldabex

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import adapter.BaseViewHolder
import app.product.ui.ProductReviewViewHolder
import com.torlanix.product.ProductGroupAdapter
import com.torlanix.product.ProductItem
import product.firstscreen.viewholder.ProductRecommendViewHolder

/**
 * The product page's second screen list (description, specs, reviews, recommendations). Holders
 * the delegate adapter creates get what they need from here at creation, so [fragmentActivity]
 * must be set before the list is shown.
 */
class ReviewAdapter : ProductGroupAdapter<ProductItem>() {

    var activity: Activity? = null

    var fragmentActivity: FragmentActivity? = null

    /** The sale page's description HTML shown by the web item, or null when it has none. */
    var htmlContent: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ProductItem> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // Holder types not listed here are returned as they are.
        when (holder) {
            // The review holder refreshes its own row through the adapter.
            is ProductReviewViewHolder -> holder.adapter = this
            is ProductRecommendViewHolder -> fragmentActivity?.let { holder.viewModelStoreOwner = it }
        }
        return holder
    }
}
