/*
 * Extends the product group adapter so that the pager, recommendation, add-on and SelraRel holders
 * it creates receive the listeners and view model owner held in its public fields. Those fields
 * must therefore be set before holders are created. A bind whose first payload is an Int moves a
 * pager holder to that page and reports the selection, then the normal bind runs.
 */
package product.firstscreen.adapter

import android.view.ViewGroup
import androidx.lifecycle.ViewModelStoreOwner
import app.banner.ImagePagerAdapter
import com.torlanix.product.ProductGroupAdapter
import com.torlanix.product.ProductItem
import product.firstscreen.viewholder.AddOnsViewHolder
import product.firstscreen.viewholder.ProductPagerViewHolder
import product.firstscreen.viewholder.ProductRecommendViewHolder
import product.firstscreen.viewholder.SelraRelViewHolder
import adapter.BaseViewHolder

class FirstScreenAdapter : ProductGroupAdapter<ProductItem>() {

    var itemClickListener: ImagePagerAdapter.ItemClickListener? = null

    var itemCallback: ProductPagerViewHolder.ItemCallback? = null

    var indexSelectedListener: ProductPagerViewHolder.OnIndexSelectedListener? = null

    var onIndexChanged: ((Int) -> Unit)? = null

    var viewModelStoreOwner: ViewModelStoreOwner? = null
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ProductItem> {
        // The base adapter builds the holder for the view type, and this override only wires extra
        // dependencies onto it.
        val holder = super.onCreateViewHolder(parent, viewType)
        when (holder) {
            is ProductPagerViewHolder -> {
                holder.imageListener = itemClickListener
                holder.indexSelectedListener = indexSelectedListener
                holder.itemCallback = itemCallback
                holder.onIndexChanged = onIndexChanged
            }
            is ProductRecommendViewHolder -> {
                // A null owner leaves the holder's own value untouched instead of overwriting it.
                viewModelStoreOwner?.let { holder.viewModelStoreOwner = it }
            }
            is AddOnsViewHolder -> {
                viewModelStoreOwner?.let { holder.viewModelStoreOwner = it }
            }
            is SelraRelViewHolder -> {
                viewModelStoreOwner?.let { holder.viewModelStoreOwner = it }
            }
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<ProductItem>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val impHolder = holder
        // An empty payload list means a full bind through the base adapter.
        if (payloads.isNullOrEmpty()) {
            super.onBindViewHolder(impHolder, position, payloads)
        } else {
            // Only the first payload is checked. For example, a payload list of [3] on a pager
            // holder sets its pager to page 3.
            val payload = payloads[0]
            if (impHolder is ProductPagerViewHolder && payload is Int) {
                impHolder.binding.imagePager.currentItem = payload
                // The holder's page-change listener is called directly with the same index, so its
                // selection handling runs for this page.
                impHolder.pageChangeListener.onPageSelected(payload)
            }
            // The base bind still runs with the payloads after the page change.
            super.onBindViewHolder(impHolder, position, payloads)
        }
    }
}
