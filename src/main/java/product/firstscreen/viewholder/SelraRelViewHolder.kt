/*
 * Renders a bundle model's items through a Compose layout hosted inside the holder's item view,
 * replacing the composed content each time the holder is bound.
 */
package product.firstscreen.viewholder

import adapter.BaseViewHolder
import android.app.Activity
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import app.productdisplay.BundleInfoModel
import app.wallet.ui.IdResources
import unnamed.SelraRelLayout

class SelraRelViewHolder(itemView: View) : BaseViewHolder<BundleInfoModel>(itemView) {

    private val rootView: View = itemView
    var viewModelStoreOwner: ViewModelStoreOwner? = null

    override fun bind3(element: BundleInfoModel) {
        // The item layout must contain this container, since assigning a missing view to the
        // non-null type throws.
        val composeView: ComposeView = rootView.findViewById(IdResources.compose_container)
        // The dispose strategy changes only when a lifecycle owner is already attached to the view
        // tree; otherwise the default stays.
        if (rootView.findViewTreeLifecycleOwner() != null) {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        // Null bundle entries are dropped before the list reaches the layout.
        composeView.setContent {
            // The header link and the bundle list open the bundle page (a toast for a
            // share-to-buy page), see SalePageAddToCartLambda.
            SelraRelLayout(element.bundleItems.filterNotNull(), onClick = SalePageAddToCartLambda(element, composeView))
        }
    }
}
