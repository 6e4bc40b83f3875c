/*
 * Binds a product-C card for an EmptyTitleItem with a compact layout. bind stores the sale page id
 * and sets the accessibility description. It routes clicks through DualArgClickListener with code
 * 1, sets no image ratio and short cover text in the card's view options, and re-anchors price2 to
 * the parent end with the favourite and cart buttons below it. It finishes by applying spacing
 * with 3 as the final argument. attach and detach bind and release the card's root view with the
 * stored id, as in the product-A holder.
 */
package app.cms.viewholder

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import app.cms.CmsAdapter
import app.cms.adapter.ProductCardFrame
import app.cms.data.EmptyTitleItem
import app.cms.recommend.CmsSpaceLayout
import app.clicklistener.DualArgClickListener
import app.productcard2.CoverTextLengthType
import app.wallet.ui.IdResources
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.utils.ProductContentDescriptions

class CmsProductCViewHolder(
    itemView: ProductCardFrame,
    mOnCmsProductClickListener: CmsAdapter.ProductClickHandler,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner?,
) : CmsViewHolder<Any>(itemView), LifecycleAwareHolder {
    /**
     * The same handler object as listener, exposed under the ProductClickListener type.
     */
    val clickListener: CmsAdapter.ProductClickListener = mOnCmsProductClickListener
    /** The adapter's click handler: the card click goes to its onProductCClick. */
    val listener: CmsAdapter.ProductClickHandler = mOnCmsProductClickListener
    /**
     * Set by bind and read by attach; 0 when the item has no product data.
     */
    private var productId: Int = 0

    override fun bind(item: Any) {

        val mItem = item as EmptyTitleItem
        var contentDescription: String? = null

        // Hidden products are described by sale page code and others by id; with no data the
        // description stays null.
        if (SalePageKindDef.Hidden == mItem.data?.statusDef) {
            contentDescription = mItem.data?.salePageCode
        } else if (null != mItem.data) {
            contentDescription = mItem.data?.salePageId.toString()
        }

        productId = mItem.data?.salePageId ?: 0

        ProductContentDescriptions.setProductContentDescription(itemView, contentDescription)

        itemView.setOnClickListener(
            DualArgClickListener(
                1,
                this,
                mItem,
            )
        )

        if (itemView is ProductCardFrame) {
            val frame = itemView as ProductCardFrame
            val data = mItem.data
            // INVISIBLE keeps the empty card's space in the layout.
            frame.productCardVisibility = if (data == null) View.INVISIBLE else View.VISIBLE
            val productCard2 = frame.rootView
            // copy keeps every other view option and overwrites only these two fields, again on
            // each bind.
            productCard2.viewOption = productCard2.viewOption.copy(
                imageHeightWidthRatio = 0.0,
                coverTextLengthType = CoverTextLengthType.Short,
            )

            // Cloning from the card keeps all its current constraints, so only the edges cleared
            // and reconnected below change once applyTo runs.
            val constraintSet = ConstraintSet()
            constraintSet.clone(productCard2)

            // Clear constraints for price2, fav button, and add to shopping cart
            constraintSet.clear(IdResources.product_card_fav_button, ConstraintSet.TOP)
            // Old anchors are cleared first so the new connections replace them instead of adding
            // to them.
            constraintSet.clear(IdResources.product_card_add_to_shopping_cart, ConstraintSet.TOP)
            constraintSet.clear(IdResources.product_card_price2, ConstraintSet.END)

            // Anchor price2 to the parent end and put the buttons below it
            constraintSet.connect(
                IdResources.product_card_price2,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END,
            )
            // Both buttons take the same top anchor, the bottom of price2.
            constraintSet.connect(
                IdResources.product_card_fav_button,
                ConstraintSet.TOP,
                IdResources.product_card_price2,
                ConstraintSet.BOTTOM,
            )
            constraintSet.connect(
                IdResources.product_card_add_to_shopping_cart,
                ConstraintSet.TOP,
                IdResources.product_card_price2,
                ConstraintSet.BOTTOM,
            )

            constraintSet.applyTo(productCard2)

            frame.setImageHeightWidthRatio(mItem.cardEdge.heightWidthRatio)
        }
        CmsSpaceLayout.applySpacing(
            itemView,
            mItem.spaceInfo,
            mItem.order,
            mItem.position,
            mItem.title.isTurnOn,
            mItem.isFullWidth,
            3,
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
