/*
 * Runs the add-to-cart or buy-now flow for one sale page. A LoadingDialog covers the wait, an
 * AddShoppingCartPresenter does the work, and an anonymous SalePageView receives its results. The
 * presenter sits in a Ref so that the view's restricted-alert listener, built before the presenter
 * exists, can reach it later. The checkout flag steers each branch: tracking action, SKU dialog
 * behavior, web route action and analytics event. Most view callbacks dismiss the loading dialog
 * before showing their own UI or route.
 */
package app.quasatra.ui

import addshoppingcart.AddShoppingCartDialogs
import addshoppingcart.AddShoppingCartPresenter
import addshoppingcart.SalePageParams
import addshoppingcart.SalePageView
import analytics.AnalyticsTracker
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.dialogs.DialogHelper
import app.image.ToastHelper
import app.productcard.ui.LoadingDialog
import app.product.sku.CartAction
import app.routing.RouteMetaFactory
import app.tracking.action.AddToCartFlaggedAction
import app.tracking.action.BuyNowFlaggedAction
import app.tracking.action.ShopModule
import app.tracking.action.TrackingAction
import com.torlanix.base.router.args.SelraRelWebArgs
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.ProductSKUDialogFragment
import kotlin.jvm.internal.Ref
import router.ShoppingCartNavigator
import sale.page.info.PromotionInfo

/**
 * Loads the sale page for [salePageId] and continues the add-to-cart flow,
 * for example by opening the product SKU selection dialog.
 *
 * @param context  Context used as the route origin and, when it is a [FragmentActivity], as dialog host.
 * @param salePageId  String ID of the sale page (parsed to [Int]); nothing happens if it is null or not a number.
 * @param viewType  View type string passed to the SKU dialog and to tracking.
 * @param checkout  Selects the checkout flow when true and the add-to-cart flow otherwise.
 */
fun openSkuDialog(
    context: Context,
    salePageId: String?,
    viewType: String?,
    checkout: Boolean,
) {
    // Created up front but shown only once the ID parses; every result callback dismisses it,
    // except the tracking callbacks and showProgress.
    val progressBarDialog = LoadingDialog(context)

    val params = SalePageParams()
    params.showProgress = true

    // Starts empty because the presenter constructor takes the view below, while the view's retry
    // listener needs the presenter, so the presenter is stored here after the view exists.
    var presenterRef: Ref.ObjectRef<AddShoppingCartPresenter?> = Ref.ObjectRef()
    val salePageView = object : SalePageView {
        override fun openSelraRel(
            salePageId: String,
            salePageCode: String,
            mode: ShopModule,
        ) {
            progressBarDialog.dismiss()
            // Hands the flow to a web route carrying the sale page ID and code, with action
            // checkout or addToCart and the bottom-entry animation.
            RouteMetaFactory.selraRelWebRoute(
                SelraRelWebArgs(
                    salePageId = salePageId,
                    salePageCode = salePageCode,
                    action = if (checkout) "checkout" else "addToCart",
                    url = "",
                    from = "salePage",
                ),
            ).applyExtras(applyEnterBottomAnim)
                .navigateWithCallback(context, null)
        }

        override fun showAddToCartDialog(
            salePageWrapper: SalePageWrapper,
            mode: ShopModule,
            skuData: SalePageRegularOrder?,
            memberCollectionIds: List<String>,
            specChartData: SpecChartData?,
        ) {
            progressBarDialog.dismiss()
            // Without a FragmentActivity there is no fragment manager, so the method returns after
            // dismissing the loader and no SKU dialog appears.
            val fragmentManager = (context as? FragmentActivity)?.supportFragmentManager
                ?: return
            val behavior =
                if (checkout) CartAction.Checkout
                else CartAction.AddToCart
            ProductSKUDialogFragment
                .newInstance(
                    salePageWrapper,
                    skuData,
                    mode,
                    behavior,
                    null,
                    specChartData,
                    memberCollectionIds,
                )
                .show(fragmentManager, "TagSKU")
        }

        override fun onAddCartSuccess(
            salePageWrapper: SalePageWrapper?,
            mode: ShopModule?,
        ) {
            // A null wrapper skips all tracking.
            if (salePageWrapper == null) return
            val tracker = AnalyticsTracker.getInstance()
            AnalyticsTracker.trackSalePage(salePageWrapper.salePageId, salePageWrapper.title ?: "")
            val firstSku: SKUPropertySet =
                salePageWrapper.skuPropertySetList[0]
            // One session ID is shared by the flow-specific event and the generic add-to-cart
            // event below, so both events carry the same session.
            val sessionId = AnalyticsTracker.generateSessionId()
            // The add-to-cart event reports quantity 1; the checkout variant takes no quantity.
            if (!checkout) {
                AnalyticsTracker.trackAddToCart(
                    context,
                    salePageWrapper.price.toDouble(),
                    salePageWrapper.salePageId,
                    salePageWrapper.title,
                    1,
                    sessionId,
                )
            } else {
                AnalyticsTracker.trackCheckoutAddToCart(
                    context,
                    salePageWrapper.price.toDouble(),
                    salePageWrapper.salePageId,
                    salePageWrapper.title,
                    sessionId,
                )
            }
            // Generic event with quantity 1, the first SKU's ID, and the first main image URL, or
            // an empty string when there are no images.
            tracker.trackAddToCartEvent(
                1L,
                salePageWrapper.salePageId.toString(),
                salePageWrapper.title,
                salePageWrapper.price.toDouble(),
                firstSku.SaleProductSKUId.toString(),
                "",
                viewType,
                salePageWrapper.shopCategoryText,
                if (salePageWrapper.mainImageList.isEmpty()) ""
                else salePageWrapper.mainImageList[0].PicUrl,
                salePageWrapper.shopCategoryId.toString(),
                sessionId,
                null,
                null,
                null,
            )
        }

        override fun showRestrictedAlert() {
            progressBarDialog.dismiss()
            // Confirming the restricted dialog shows the loader again and runs addToCart again on
            // the same presenter through presenterRef.
            RestrictedProductDialogHelper.showRestrictedDialog(
                context,
                ProgressBarClickListener(progressBarDialog, presenterRef),
            )
        }

        override fun showCartPage() {
            progressBarDialog.dismiss()
            ShoppingCartNavigator(context).openShoppingCart()
        }

        override fun showMessage(errorMessageRes: Int) {
            progressBarDialog.dismiss()
            ToastHelper.show(
                context,
                context.getString(errorMessageRes),
            )
        }

        override fun showMemberRestrictedPromotions(promotions: List<PromotionInfo>) {
            progressBarDialog.dismiss()
            AddShoppingCartDialogs.showRestrictedPromotionAlert(
                context,
                promotions,
            )
        }

        override fun showLoginRequired() {
            progressBarDialog.dismiss()
            // Reads the sale page ID from params, the same object given to the presenter, not from
            // the string argument.
            AddShoppingCartDialogs.showLoginAlert(
                context,
                params.salePageWrapper.salePageId,
            )
        }

        // The loader is instead shown directly by openSkuDialog before addToCart.
        override fun showProgress() {
        }

        override fun showErrorMessage(message: String) {
            progressBarDialog.dismiss()
            DialogHelper.showMessageDialog(context, message, null)
        }

        override fun onAddToCartResult(errorCode: ReturnCode?) {
            progressBarDialog.dismiss()
        }

        // Resolves the three string resources and logs them as category, action and label, leaving
        // the loader as it is.
        override fun trackAddToCart(categoryRes: Int, actionRes: Int, labelRes: Int) {
            AnalyticsTracker.logGaEvent3(
                context.getString(categoryRes),
                context.getString(actionRes),
                context.getString(labelRes),
            )
        }

        // Logs the module's action label and title, with the numeric sale page ID as the label.
        override fun trackSalePageView(mode: ShopModule, salePageId: Int) {
            AnalyticsTracker.logGaEvent3(
                mode.getActionLabel(context),
                mode.getTitle(context),
                salePageId.toString(),
            )
        }
    }

    // Checkout uses BuyNowFlaggedAction and otherwise AddToCartFlaggedAction, and the choice stays
    // fixed for this presenter.
    val action: TrackingAction =
        if (checkout) BuyNowFlaggedAction()
        else AddToCartFlaggedAction()
    presenterRef.element = AddShoppingCartPresenter(action, salePageView, params)
    // For example "42" sets the presenter's salePageId to 42 and starts addToCart with the loader
    // showing; with "abc" or null the loader is never shown.
    salePageId?.let { id ->
        id.toIntOrNull()?.let { sid ->
            progressBarDialog.show()
            val salePageIdInt = sid.toInt()
            // Non-null here because the element was assigned just above.
            var presenter2 = presenterRef.element!!
            presenter2.salePageId = salePageIdInt
            presenter2.addToCart()
        }
    }
}
