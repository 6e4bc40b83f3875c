/*
 * Click action that adds a sale page to the cart. When bundling is enabled it only shows a toast.
 * Otherwise it opens the web route with action addToCart, from salePage and an empty url, using
 * the bottom-entry transition.
 */
package product.firstscreen.viewholder

import androidx.compose.ui.platform.ComposeView
import app.productdisplay.BundleInfoModel
import app.routing.RouteMetaFactory
import app.salepage3.showToast
import app.promotion.StringRes2
import com.torlanix.base.router.args.SelraRelWebArgs

internal class SalePageAddToCartLambda(
    private val bundleInfo: BundleInfoModel,
    private val composeView: ComposeView
) : () -> Unit {
    override fun invoke() {
        // Only true shows the toast; every other value takes the navigation branch.
        when (bundleInfo.isBundleEnabled) {
            true -> {
                showToast(
                    StringRes2.share_to_buy_dialog_title,
                    composeView.context
                )
            }

            else -> {
                RouteMetaFactory.selraRelWebRoute(
                    SelraRelWebArgs(
                        salePageId = bundleInfo.salePageId,
                        salePageCode = bundleInfo.salePageCode,
                        action = "addToCart",
                        url = "",
                        from = "salePage"
                    )
                )
                    .applyExtras(AppInfoLambda2)
                    .navigateWithCallback(composeView.context)
            }
        }
    }
}
