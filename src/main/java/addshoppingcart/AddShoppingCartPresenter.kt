/*
 * Drives the add-to-cart button of a sale page. addToCart either hands off to a bottom button
 * listener, checks the page already held by mRepo, or, in pinned mode, reloads the page and its
 * extra info and returns through AddShoppingCartCallback. handleSalePageStatus then checks
 * member-restricted promotions, the restricted-product flag and the sale status. It ends in a view
 * message, a dialog, or addSkuToCart, which posts one unit to the cart. The mutable fields must be
 * set before addToCart, and each subscription is collected in mRepo.disposables.
 */
package addshoppingcart

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleOwner
import shoppingcart.api.ShoppingCartApi
import shoppingcart.salepage.CartFeatureFlags
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.ConfigManager
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.product.RestrictedProductDialogHelper
import com.torlanix.ui.ProductBottomButton
import app.location.ShoppingCartCountHelper
import core.R
import common.applyDefaultTransformer
import sale.page.info.SalePageListingAdditionalInfo
import app.tracking.action.ShopModule
import app.resource.ids.StringRes
import app.payment2.ProductSaleStatus
import util.findIgnoreCase

@StabilityInferred(parameters = 0)
class AddShoppingCartPresenter(
    var mMode: ShopModule,
    val mView: SalePageView,
    val mRepo: SalePageParams,
) {
    /**
     * In pinned mode this is the page key unless the kind parses to Hidden; it stays 0 until set.
     */
    var salePageId: Int = 0
    /**
     * Used as the page key instead of salePageId when salePageKindDef parses to Hidden; a null
     * value is passed to the request unchanged.
     */
    var hiddenCode: String? = null
    var salePageKindDef: String? = null
    /**
     * When set, a Normal page goes straight to addSkuToCart with this SKU and skips the
     * add-to-cart dialog.
     */
    var selectedSkuId: Int? = null
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * When non-null, addToCart only reports to this listener and does no loading or checks.
     */
    var bottomButtonCallback: ProductBottomButton.OnAddCartListener? = null

    fun addToCart() {
        // The listener receives mMode.isSelectable and the method returns here, so nothing below
        // runs.
        bottomButtonCallback?.let {
            it.onAddCartResult(mMode.isSelectable)
            return
        }
        // The property is read once into a local, so the null check and the parse on the pinned
        // path see the same value.
        val salePageKindDef = this.salePageKindDef
        // When not pinned, the page and info the repository already holds are checked without a
        // request; a null wrapper makes handleSalePageStatus do nothing.
        if (!mMode.isPinned) {
            handleSalePageStatus(
                wrapper = mRepo.salePageWrapper,
                regularOrder = mRepo.regularOrder,
                memberCollectionIds = mRepo.memberCollectionIds,
                promotionInfoList = mRepo.additionalInfo,
                isMemberPurchase = mRepo.isMemberPurchase,
            )
        } else {
            val salePageKind =
                if (mMode.isPinned) {
                    // Example: if the kind parses to Hidden and hiddenCode is "abc", the request
                    // uses "abc"; for any other or null kind with salePageId 42, it uses "42".
                    if (salePageKindDef != null && SalePageKindDef.Hidden == SalePageKindDef.from(salePageKindDef)) hiddenCode else salePageId.toString()
                } else {
                    null
                }

            val shopId = ConfigManager.shopId
            val callback = AddShoppingCartCallback(
                isMemberPurchase = mRepo.isMemberPurchase,
                presenter = this,
            )

            // The page info response is mapped and merged with a second fetch. It is then
            // flat-mapped through SalePageToFlowableFunction, whose Flowable supplies
            // AddShoppingCartSalePageOtherInfo, and the combined result reaches the callback
            // through SalePageResultSubscriber.
            val disposable = TorlaNixApiClientV2.cdnService
                .getSalePageV2Info(shopId, salePageKind, ConfigManager.apiVersion, "AndroidApp", true)
                .compose(applyDefaultTransformer())
                .map(SalePageWrapperMapper())
                .flatMap(RealTimeDataFetcher(), SalePageRealTimeMerger())
                .flatMap(SalePageToFlowableFunction(shopId, salePageId = salePageKind), SalePageCombiner())
                .subscribeWith(SalePageResultSubscriber(callback))
            mRepo.disposables.add(disposable)
        }
    }

    /**
     * The restricted-product dialog was confirmed ("adult enter"): the restricted flag is set at
     * once, because the dialog's own postValue lands later and the check below would still see
     * it off, and the add to cart runs again, now past the restricted check.
     */
    fun onConfirm() {
        RestrictedProductDialogHelper.restrictedLiveData.value = true
        addToCart()
    }

    /**
     * Add to shopping cart an sku which can be specified [selectedSkuId] or first one by default
     */
    fun addSkuToCart(wrapper: SalePageWrapper) {
        // Progress is shown before the request; one of the three callback methods below then
        // reports the outcome.
        mView.showProgress()
        val loadCallback: SalePageParams.SalePageCallback = object : SalePageParams.SalePageCallback {
            override fun onSalePageLoaded(salePageWrapper: SalePageWrapper) {
                // On success the view shows a message, the cart count is refreshed and add-to-cart
                // tracking is sent. The tracking label depends on selectable mode, and only
                // selectable mode goes on to the cart page.
                mView.showMessage(R.string.add_cart_success)
                ShoppingCartCountHelper.updateShoppingCartCount(null)
                mView.onAddCartSuccess(salePageWrapper, mMode)
                mView.trackAddToCart(
                    StringRes.ga_category_shoppingcart,
                    StringRes.ga_addshoppingcart_nosku_action,
                    if (mMode.isSelectable) StringRes.ga_addshoppingcart_immediately_label else StringRes.ga_addshoppingcart_label,
                )
                if (mMode.isSelectable) {
                    mView.showCartPage()
                }
            }

            override fun onResult(returnCode: ReturnCode) {
                // A non-success return code from the cart call is passed to the view to handle.
                mView.onAddToCartResult(returnCode)
            }

            override fun onError(message: String) {
                mView.showErrorMessage(message)
            }
        }

        CartFeatureFlags.enabled = true
        // Without a chosen SKU the first entry of skuPropertySetList is used, so that list must
        // not be empty here.
        val skuId = selectedSkuId ?: wrapper.skuPropertySetList[0].SaleProductSKUId

        // Adds a quantity of 1 of the chosen SKU to the page's shop; SalePageCodeSubscriber routes
        // the outcome to loadCallback.
        val disposable =
            ShoppingCartApi.addToShoppingCartRx(
                wrapper.shopId,
                wrapper.salePageId.toLong(),
                skuId.toLong(),
                1,
                true,
            )
                .subscribeWith(SalePageCodeSubscriber(loadCallback, wrapper))
        mRepo.disposables.add(disposable)
    }

    /**
     * Handle the sale page process based on its status (Normal, NoStart, soldOut...etc)
     * @param memberCollectionIds the member's collection ids
     * @param promotionInfoList holds the [SalePageListingAdditionalInfo.promotionInfoList] to check
     */
    fun handleSalePageStatus(
        wrapper: SalePageWrapper?,
        regularOrder: SalePageRegularOrder?,
        memberCollectionIds: List<String>,
        promotionInfoList: SalePageListingAdditionalInfo,
        isMemberPurchase: Boolean,
    ) {
        // A missing page ends the flow here without any message.
        if (wrapper == null) return

        val checkResult = AddShoppingCartDialogs.checkPromotion(promotionInfoList.promotionInfoList, memberCollectionIds)
        when (checkResult) {
            // 1. if there is no promotion region -> continue to allow adding to cart
            // 2. if the member has the qualification to this promotion region -> continue to allow adding to cart
            is PromotionCheckResult.NoPromotion, is PromotionCheckResult.MatchedPromotion -> {
                // Check if it is restricted category
                val restrictedIsOn: Boolean? = RestrictedProductDialogHelper.restrictedLiveData.value
                // A restricted product shows the alert until the flag is true; null counts as not
                // yet confirmed. onConfirm sets the flag and runs addToCart again.
                if (wrapper.isRestricted && restrictedIsOn != true) {
                    mView.showRestrictedAlert()
                } else {
                    // statusDef is matched to ProductSaleStatus ignoring case; a status with no
                    // branch below does nothing.
                    when (wrapper.statusDef.findIgnoreCase<ProductSaleStatus>()) {
                        ProductSaleStatus.Normal -> {
                            val hasSKU = wrapper.hasSKU()
                            val isPointsPayProduct = wrapper.isPointsPayProduct
                            mView.trackSalePageView(mMode, wrapper.salePageId)
                            // The checks run in order: isSelraRel pages open through openSelraRel,
                            // a chosen SKU is added directly, and a page with no SKUs, no points
                            // payment and the SKU feature off is also added directly. Every other
                            // case opens the dialog.
                            if (wrapper.isSelraRel) {
                                mView.openSelraRel(wrapper.salePageId.toString(), wrapper.hiddenCode, mMode)
                            } else if (selectedSkuId != null) {
                                addSkuToCart(wrapper)
                            } else if (!hasSKU && !isPointsPayProduct && !ConfigManager.isSkuFeatureEnabled) {
                                addSkuToCart(wrapper)
                            } else {
                                // Member ids reach the dialog only for a member purchase;
                                // otherwise an empty list is passed.
                                mView.showAddToCartDialog(
                                    wrapper,
                                    mMode,
                                    regularOrder,
                                    if (isMemberPurchase) memberCollectionIds else emptyList(),
                                    promotionInfoList.specChartData
                                )
                            }
                        }

                        ProductSaleStatus.NoStart -> mView.showMessage(R.string.salepage_not_start)

                        ProductSaleStatus.IsClosed, ProductSaleStatus.UnListing -> mView.showMessage(R.string.salepage_not_available)

                        ProductSaleStatus.SoldOut -> {
                            // A sold-out page still opens the dialog when its action is the
                            // back-in-stock alert (compared ignoring case) and either the SKU
                            // feature is on or the page has SKUs. Here tracking follows the
                            // dialog, unlike Normal, where it comes first.
                            if (wrapper.soldOutActionType.equals(
                                    SoldOutActionType.BACK_IN_STOCK_ALERT.value,
                                    ignoreCase = true
                                ) &&
                                (ConfigManager.isSkuFeatureEnabled || wrapper.hasSKU())
                            ) {
                                mView.showAddToCartDialog(
                                    wrapper,
                                    mMode,
                                    regularOrder,
                                    if (isMemberPurchase) memberCollectionIds else emptyList(),
                                    promotionInfoList.specChartData
                                )
                                mView.trackSalePageView(mMode, wrapper.salePageId)
                            } else {
                                mView.showMessage(R.string.btn_label_soldout)
                            }
                        }

                        else -> Unit
                    }
                }
            }
            // 3. restricted promotion region -> show alert
            is PromotionCheckResult.RestrictedPromotions -> {
                // The list is the sorted one built by checkPromotion.
                mView.showMemberRestrictedPromotions(checkResult.memberRestrictedPromotionList)
            }
            // 4. restricted promotion region and the user has not logged in -> show login alert
            PromotionCheckResult.ShouldLogin -> {
                // This is reached only when a real restricted promotion exists and there is no
                // login session.
                mView.showLoginRequired()
            }
        }
    }
}
