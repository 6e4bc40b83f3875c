/*
 * Binds a recommended product into a ProductCardFrame grid cell and ties the card's root view to a
 * ViewModelStoreOwner and a LifecycleOwner. bind records the sale page id and sets the content
 * description, click handling, visibility and spacing. attach later uses the stored id to bind the
 * card's root view, and detach releases it.
 */
package app.cms.viewholder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.CmsAdapter
import app.cms.adapter.ProductCardFrame
import app.cms.data.RecommendProductGridItem
import app.cms.recommend.CmsSpaceLayout
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.utils.ProductContentDescriptions

class CmsProductViewHolder(
    itemView: ProductCardFrame,
    mOnCmsProductClickListener: CmsAdapter.ProductClickHandler,
    @JvmField val viewModelStoreOwner: ViewModelStoreOwner?,
    @JvmField val lifecycleOwner: LifecycleOwner?
) : CmsViewHolder<Any?>(itemView), LifecycleAwareHolder {

    val productClickListener: CmsAdapter.ProductClickHandler = mOnCmsProductClickListener
    /**
     * Stays 0 until bind runs, and also for cells without a sale page; attach passes this value to
     * the card.
     */
    private var salePageId: Int = 0

    override fun attach() {
        // Without both owners, attach does nothing.
        val owner = viewModelStoreOwner ?: return
        val lc = lifecycleOwner ?: return
        (itemView as? ProductCardFrame)?.rootView?.bind(owner, lc, salePageId)
    }

    override fun detach() {
        (itemView as? ProductCardFrame)?.rootView?.release()
    }

    override fun bind(data: Any?) {
        val gridItem = data as RecommendProductGridItem

        val salePage = gridItem.data
        // Hidden sale pages are described by their code and all others by their numeric id; with
        // no sale page the description is null.
        val contentDescription = if (SalePageKindDef.Hidden == salePage?.statusDef) {
            salePage?.salePageCode
        } else {
            salePage?.salePageId?.toString()
        }

        this.salePageId = salePage?.salePageId ?: 0

        ProductContentDescriptions.setProductContentDescription(itemView, contentDescription)
        itemView.setOnClickListener(ProductClickListener(this, gridItem, 0))

        val productCardFrame = itemView as? ProductCardFrame
        if (productCardFrame != null) {
            // INVISIBLE hides an empty cell but keeps its space in the grid.
            productCardFrame.productCardVisibility =
                if (salePage == null) View.INVISIBLE else View.VISIBLE
            productCardFrame.setImageHeightWidthRatio(gridItem.cardEdge.heightWidthRatio)
        }

        CmsSpaceLayout.applySpacing(
            itemView,
            gridItem.spaceInfo,
            gridItem.order,
            gridItem.position,
            gridItem.title.isTurnOn(),
            gridItem.isFullWidth,
            2
        )
    }
}
