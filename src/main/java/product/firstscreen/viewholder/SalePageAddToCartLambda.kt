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
        // isBundleEnabled carries the page's share-to-buy flag (ProductFirstScreenFragment): a
        // share-to-buy product is not added to the cart here, so only the share-to-buy toast is
        // shown, as the product cards' add-to-cart shows it; otherwise the bundle web page opens
        // with a bottom-slide transition.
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
