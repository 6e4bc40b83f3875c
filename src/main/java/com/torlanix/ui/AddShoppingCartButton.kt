/*
 * A button that starts the add-to-cart flow through AddShoppingCartPresenter when clicked, with
 * repeat clicks debounced. It passes itself to the presenter as the SalePageView, so the presenter
 * calls back into the overrides here to show the SKU sheet, messages and dialogs, to log analytics
 * and to navigate. The public setters push data into the presenter, its repo, or the shared
 * SalePageParams that the presenter also holds. Results reach an optional AddShoppingCartListener.
 * When the view detaches, the repo's disposables are cleared unless the lifecycle owner is still
 * resumed.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import addshoppingcart.AddShoppingCartDialogs
import addshoppingcart.AddShoppingCartPresenter
import addshoppingcart.SalePageParams
import addshoppingcart.SalePageView
import app.coupon.ui.SwitchClickListener
import app.tracking.action.AddToCartFlaggedAction
import app.tracking.action.ShopModule
import com.torlanix.base.router.args.SelraRelWebArgs
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.product.data.SpecChartData
import com.torlanix.product.sku.ProductSKUDialogFragment
import app.dialogs.DialogHelper
import app.image.DebouncedClickListener
import app.image.ToastHelper
import app.image.ViewUtils
import app.image.CrashLogger
import resource.AnalyticsStringRes
import router.ShoppingCartNavigator
import app.routing.RouteMetaFactory
import sale.page.info.PromotionInfo
import sale.page.info.SalePageListingAdditionalInfo
import app.product.sku.AddToCartSource
import app.product.sku.CartAction
import analytics.AnalyticsTracker

@StabilityInferred(parameters = 0)
class AddShoppingCartButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs),
    SalePageView {

    /**
     * When null, results and completion are dropped because every call to it is a safe call.
     */
    private var addToCartListener: AddShoppingCartListener? = null

    /**
     * A null owner keeps whatever owner was set before; onDetachedFromWindow later reads this
     * owner's lifecycle state.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        if (lifecycleOwner != null) {
            presenter.lifecycleOwner = lifecycleOwner
        }
    }

    fun setSkuId(skuId: Int) {
        presenter.selectedSkuId = skuId
    }

    /**
     * Unlike the wrapper setter, a null value here clears the stored regular order.
     */
    fun setSalePageRegularOrder(regularOrder: SalePageRegularOrder?) {
        presenter.mRepo.regularOrder = regularOrder
    }

    /**
     * A null wrapper is ignored, so the previous wrapper stays.
     */
    fun setSalePageWrapper(salePageWrapper: SalePageWrapper?) {
        if (salePageWrapper != null) {
            presenter.mRepo.salePageWrapper = salePageWrapper
        }
    }

    fun setonAddShoppingCartListener(listener: AddShoppingCartListener?) {
        this.addToCartListener = listener
    }

    /**
     * Replaces the contents in place, so the presenter keeps seeing the same list instance;
     * duplicates are kept as given.
     */
    fun setMemberCollectionIds(memberCollectionIds: List<String>) {
        additionalState.memberCollectionIds.apply {
            clear()
            addAll(memberCollectionIds)
        }
    }

    fun setAdditionalInfo(additionalInfo: SalePageListingAdditionalInfo) {
        additionalState.additionalInfo = additionalInfo
    }

    fun setEnablePromotionPrice(enabled: Boolean) {
        additionalState.enablePromotionPrice = enabled
    }

    /**
     * Only onResult has to be implemented; completion and cancel are optional no-op hooks.
     */
    abstract class AddShoppingCartListener {
        abstract fun onResult(returnCode: ReturnCode)

        open fun onCompleted() {
            // do nothing by default
        }

        open fun onCancelled() {
            // do nothing by default
        }
    }

    /**
     * Looks up the singleton on every access instead of keeping a reference.
     */
    private val analytics: AnalyticsTracker
        get() = AnalyticsTracker.getInstance()

    /**
     * Created before the presenter so that the presenter gets the same instance the setters above
     * change.
     */
    private val additionalState = SalePageParams()
    internal val presenter = AddShoppingCartPresenter(AddToCartFlaggedAction(), this, additionalState)

    init {
        // Keeps the label's case as written instead of the button default of all caps.
        isAllCaps = false
        setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                presenter.addToCart()
            }
        })
    }

    override fun showMessage(stringResId: Int) {
        ToastHelper.showToast(context, context.getString(stringResId))
    }

    override fun showAddToCartDialog(
        salePage: SalePageWrapper,
        shoppingCartMode: ShopModule,
        order: SalePageRegularOrder?,
        memberCollectionIds: List<String>,
        specChartData: SpecChartData?
    ) {
        // A selectable mode opens the sheet for checkout; any other mode opens it for add to cart.
        val action = if (shoppingCartMode.isSelectable) {
            CartAction.Checkout
        } else {
            CartAction.AddToCart
        }
        val bottomSheetDialogFragment = ProductSKUDialogFragment.newInstance(
            salePage,
            order,
            shoppingCartMode,
            action,
            null,
            specChartData,
            memberCollectionIds
        )

        // If the view's context does not wrap an AppCompatActivity, the cast throws and the sheet is
        // not shown. The hidden listener is still set before the cast.
        try {
            // Runs whenever the sheet is hidden and reports completion to the listener.
            bottomSheetDialogFragment.onHiddenListener = {
                addToCartListener?.onCompleted()
            }
            // When no activity is found, the context itself is tried as the activity.
            val activity = (ViewUtils.findActivity(context) ?: context) as AppCompatActivity
            bottomSheetDialogFragment.show(activity.supportFragmentManager, "TagSKU")
        } catch (e1: ClassCastException) {
            // No Op
        }
    }

    /**
     * The three arguments are string resource ids, resolved here before the event is logged.
     */
    override fun trackAddToCart(categoryId: Int, labelId: Int, actionId: Int) {
        AnalyticsTracker.logGaEvent3(context.getString(categoryId), context.getString(labelId), context.getString(actionId))
    }

    /**
     * @return analytics page name/ list name
     * Return null if the action is buy now
     */
    fun getAnalyticsPageName(mode: ShopModule): String? {
        // Buy now returns null; wish list and promotion detail have their own names; every other
        // source uses the sale page name.
        return when (mode.action) {
            AddToCartSource.BuyNow -> null
            AddToCartSource.WishListAddToCart -> context.getString(AnalyticsStringRes.fa_wish_list)
            AddToCartSource.PromotionDetail -> context.getString(AnalyticsStringRes.fa_promotion_detail)
            else -> context.getString(AnalyticsStringRes.fa_sale_page)
        }
    }

    override fun openSelraRel(salePageId: String, salePageCode: String, mode: ShopModule) {
        // For example, a selectable mode sends "checkout" as the cart action and any other mode
        // sends "addToCart".
        val cartAction = if (mode.isSelectable) "checkout" else "addToCart"
        RouteMetaFactory.selraRelWebRoute(
            SelraRelWebArgs(salePageId, salePageCode, cartAction, "", "salePage")
        ).applyExtras {
            addRouteAction(ActivityEnterBottomAnim)
        }.navigate(context, null)
    }

    /**
     * A null mode is ignored, so the presenter keeps its current mode.
     */
    fun setMode(mode: ShopModule?) {
        if (mode == null) return
        presenter.mMode = mode
    }

    /**
     * This is a separate callback that the presenter holds; it is different from the listener set
     * through setonAddShoppingCartListener.
     */
    fun setAddShoppingCartListener(listener: ProductBottomButton.OnAddCartListener?) {
        presenter.bottomButtonCallback = listener
    }

    fun setSalePageId(salePageId: Int) {
        presenter.salePageId = salePageId
    }

    fun trackAddToCart(
        salePage: SalePageWrapper,
        skuPropertySet: SKUPropertySet,
        action: String?
    ) {
        // One generated id is used as the transaction id for both tracking calls, so the two
        // events can be matched; quantity is always 1 and the SKU name is empty.
        val transactionId = AnalyticsTracker.generateSessionId()
        AnalyticsTracker.trackAddToCart(context, salePage.price.toDouble(), salePage.salePageId, salePage.title, quantity = 1, transactionId)
        analytics.trackAddToCartEvent(
            quantity = 1,
            itemId = salePage.salePageId.toString(),
            itemName = salePage.title,
            price = salePage.price.toDouble(),
            skuId = skuPropertySet.SaleProductSKUId.toString(),
            skuName = "",
            viewType = action,
            category_name = salePage.shopCategoryText,
            category_id = salePage.shopCategoryId.toString(),
            eventId = transactionId,
        )
    }

    override fun onAddToCartResult(result: ReturnCode) {
        addToCartListener?.onResult(result)
    }

    override fun showProgress() {
        addToCartListener?.onCancelled()
    }

    override fun showMemberRestrictedPromotions(promotionInfoList: List<PromotionInfo>) {
        AddShoppingCartDialogs.showRestrictedPromotionAlert(context, promotionInfoList)
    }

    override fun onAddCartSuccess(salepage: SalePageWrapper, mode: ShopModule) {
        CrashLogger.instance.logAddToCart(salepage.salePageId, salepage.title)
        // Requires at least one SKU property set, and only the first one is tracked.
        val skuPropertySet = salepage.skuPropertySetList[0]
        // Buy now logs nothing; every other source tracks with the page name from
        // getAnalyticsPageName.
        when (mode.action) {
            AddToCartSource.BuyNow -> {}
            AddToCartSource.WishListAddToCart,
            AddToCartSource.PromotionDetail -> {
                trackAddToCart(salepage, skuPropertySet, getAnalyticsPageName(mode))
            }

            else -> {
                trackAddToCart(salepage, skuPropertySet, getAnalyticsPageName(mode))
            }
        }
    }

    override fun trackSalePageView(mode: ShopModule, eventValue: Int) {
        // The numeric event value is sent as its decimal string.
        AnalyticsTracker.logGaEvent3(mode.getActionLabel(context), mode.getTitle(context), eventValue.toString())
    }

    override fun showCartPage() {
        ShoppingCartNavigator(context).openShoppingCart()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // With no owner the state is null, which is not RESUMED, so the disposables are cleared.
        val state = presenter.lifecycleOwner?.lifecycle?.currentState
        // Detaching while the owner is still resumed, for example a list row scrolled off screen,
        // keeps pending repo work running.
        if (state == Lifecycle.State.RESUMED) {
            return
        }
        presenter.mRepo.disposables.clear()
    }

    override fun showRestrictedAlert() {
        RestrictedProductDialogHelper
            .showRestrictedDialog(context, SwitchClickListener(this, 2))
    }

    override fun showLoginRequired() {
        AddShoppingCartDialogs.showLoginAlert(context, additionalState.salePageWrapper.salePageId)
    }

    override fun showErrorMessage(message: String) {
        DialogHelper.showMessageDialog(context, message, null)
    }
}
