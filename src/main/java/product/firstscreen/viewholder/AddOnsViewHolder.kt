/*
 * Shows an add-ons section for a ProductPageListModel inside a Compose container. Each bind finds
 * the container and, when the view tree has a lifecycle owner, ties disposal of the composition to
 * that lifecycle. It then renders AddOnsLayout with the model's page number, total count and
 * products. Tapping see all opens the extra-purchase web route with the bottom-entry transition
 * from AppInfoLambda2. viewModelStoreOwner must be assigned before the first bind3 call.
 */
package product.firstscreen.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import adapter.BaseViewHolder
import app.productdisplay.ProductPageListModel
import app.product.addons.AddOnsLayout
import app.routing.RouteMetaFactory
import app.wallet.ui.IdResources
import app.theme.setNyThemeContentView
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs

internal class AddOnsViewHolder(itemView: View) : BaseViewHolder<ProductPageListModel>(itemView) {

    /**
     * Passed to AddOnsLayout as its owner; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelStoreOwner: ViewModelStoreOwner

    override fun bind3(element: ProductPageListModel) {
        val composeView = itemView.findViewById<ComposeView>(IdResources.compose_container)
        // The strategy changes only when a lifecycle owner is attached; otherwise the view keeps
        // its current disposal strategy.
        itemView.findViewTreeLifecycleOwner()?.let {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        composeView.setNyThemeContentView {
            // The see-all handler sends the page number as a string salePageId and an empty url.
            AddOnsLayout(
                productId = element.pageNumber,
                itemCount = element.totalCount,
                items = element.products,
                owner = viewModelStoreOwner,
                onSeeAllClick = {
                    RouteMetaFactory.addOnsExtraPurchaseListWebRoute(
                        AddOnsExtraPurchaseListWebArgs(
                            salePageId = element.pageNumber.toString(),
                            url = ""
                        )
                    )
                        .applyExtras(AppInfoLambda2)
                        .navigateWithCallback(composeView.context)
                }
            )
        }
    }
}
