/*
 * Binds a related-product grid card in two stages. bind3 records the element's index and sets the
 * card's image height-width ratio to 0.0. attach later passes both stored owners and that index to
 * the view when it is a ProductCardViewBinder. The owners arrive through setters and are kept as
 * nullable fields, and attach does nothing until both are non-null. detach releases the binder.
 */
package app.product.ui

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import adapter.BaseViewHolder
import app.productcard.mapping.ProductCardViewBinder
import com.torlanix.productcard.view.ProductCardGridView
import product.preview.RelatedProductModel

/**
 * ProductCardGridViewHolder handles the product card grid view.
 */
class ProductCardGridViewHolder(itemView: View) : BaseViewHolder<RelatedProductModel>(itemView), LifecycleBinding {
    private var viewModelStoreOwner: ViewModelStoreOwner? = null
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * The position stays 0 until bind3 runs, so calling attach before bind3 passes index 0.
     */
    private var position: Int = 0
    override fun detach() {
        (itemView as? ProductCardViewBinder)?.release()
    }

    override fun attach() {
        // Local copies let the null checks smart-cast the mutable fields before they are passed to
        // bind.
        val viewModelStoreOwner = viewModelStoreOwner
        val lifecycleOwner = lifecycleOwner
        if (viewModelStoreOwner != null && lifecycleOwner != null) {
            (itemView as? ProductCardViewBinder)?.bind(viewModelStoreOwner, lifecycleOwner, position)
        }
    }

    override fun setViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?) {
        this.viewModelStoreOwner = viewModelStoreOwner
    }

    override fun bind3(element: RelatedProductModel) {
        position = element.index
        (itemView as? ProductCardGridView)?.run {
            viewOption = viewOption.copy(
                imageHeightWidthRatio = 0.0
            )
        }
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
    }
}
