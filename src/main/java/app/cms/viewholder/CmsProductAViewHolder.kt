/*
 * Binds a product-A card for a RecommendProductListItem and ties the card's product view to a
 * lifecycle. bind stores the sale page id, sets the accessibility description, installs a
 * CmsProductAClickListener, and applies spacing with 2 as the final argument. attach later binds
 * the card's root view to the view model store and lifecycle owners using that stored id, and
 * detach releases it. attach therefore uses whatever id the latest bind left.
 */
package app.cms.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.CmsAdapter
import app.cms.adapter.ProductCardFrame
import app.cms.data.RecommendProductListItem
import app.cms.recommend.CmsSpaceLayout
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.utils.ProductContentDescriptions

class CmsProductAViewHolder(
        itemView: ProductCardFrame,
        mOnCmsProductClickListener: CmsAdapter.ProductClickHandler,
        private val viewModelStoreOwner: ViewModelStoreOwner?,
        private val lifecycleOwner: LifecycleOwner?,
) : CmsViewHolder<Any>(itemView), LifecycleAwareHolder {
    val clickListener: CmsAdapter.ProductClickListener = mOnCmsProductClickListener
    var productId: Int = 0

    override fun bind(item: Any) {

        val mItem = item as RecommendProductListItem
        var contentDescription: String? = null

        // Hidden products are described by sale page code and others by id; with no data the
        // description stays null.
        if (SalePageKindDef.Hidden == mItem.data?.statusDef) {
            contentDescription = mItem.data?.salePageCode
        } else if (null != mItem.data) {
            contentDescription = mItem.data?.salePageId.toString()
        }

        // 0 means no product; attach passes it as-is when the item had no data.
        productId = mItem.data?.salePageId ?: 0

        ProductContentDescriptions.setProductContentDescription(
            itemView,
            contentDescription
        )

        itemView.setOnClickListener(
            CmsProductAClickListener(
                holder = this,
                productA = mItem
            )
        )
        if (itemView is ProductCardFrame) {
            val frame = itemView as ProductCardFrame
            val data1 = mItem.data
            // INVISIBLE rather than GONE keeps the empty card's space in the layout.
            frame.productCardVisibility =
                if (data1 == null) View.INVISIBLE else View.VISIBLE
            frame.setImageHeightWidthRatio(mItem.cardEdge.heightWidthRatio)
        }
        CmsSpaceLayout.applySpacing(
            itemView,
            mItem.spaceInfo,
            mItem.order,
            mItem.position,
            mItem.title.isTurnOn,
            mItem.isFullWidth,
            2,
        )
    }

    override fun detach() {
        (itemView as? ProductCardFrame)?.rootView?.release()
    }

    override fun attach() {
        // With either owner missing, attach does nothing and the card stays unbound.
        val viewModelStoreOwner = viewModelStoreOwner ?: return
        val lifecycleOwner = lifecycleOwner ?: return

        (itemView as? ProductCardFrame)?.rootView?.bind(
            viewModelStoreOwner,
            lifecycleOwner,
            productId,
        )
    }
}
