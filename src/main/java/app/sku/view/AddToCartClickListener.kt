/*
 * Handles a debounced tap on the SKU confirm button by reading the view model's selected SKU,
 * quantity and maximum, then taking one of three paths. An out-of-range quantity leads to a
 * back-in-stock action or a dismiss. An AddToBasket confirm behaviour posts a basket event on
 * EventBus. Any other confirm behaviour records analytics and launches an add-to-cart
 * continuation. Each outcome is reported by assigning a SkuAction to vm.uiEvent, and
 * SkuEventHandler turns those actions into toasts, progress states and listener calls.
 */
package app.sku.view

import android.view.View

import analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import app.image.DebouncedClickListener
import app.product.sku.CartAction
import app.sku.formatPropertyNames
import com.torlanix.data.model.shoppingcart.BuyTypeOption
import com.torlanix.data.model.shoppingcart.InsertItemOption
import com.torlanix.event.BasketSkuEvent
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus
import product.sku.AddToCartContinuation
import product.sku.SkuAction

internal class AddToCartClickListener constructor(
    private val skuLayout: SkuLayout
) : DebouncedClickListener() {

    override fun onDebouncedClick(view: View) {
        val vm = skuLayout.viewModel
        val skuInfo = vm.skuInfoLiveData.value
        val uiEvent = vm.uiEvent

        // With no SKU info, no purchase is possible, so the method sets Dismiss, which
        // SkuEventHandler shows as the "choose correct property and quantity" toast, and returns.
        if (skuInfo == null) {
            uiEvent.value = SkuAction.Dismiss
            return
        }

        val qty = vm.selectedQuantityLiveData.value
        val maxQty = vm.maxQuantity.value
        val skuId = skuInfo.skuId
        val repo = vm.repo

        when {
            // Only quantities from 1 through maxQuantity pass. For example, with maxQty 5, a qty
            // of 0 or 6 takes this branch; with maxQty 0, every qty does.
            !(1 <= qty && qty <= maxQty) -> {
                val salePage = repo.dataSource.salePageInfo
                // Only back-in-stock products whose SKU has sellingQty 0 send SalePageSku.
                // SkuEventHandler then requests or cancels the alert based on the current stock
                // status. All other out-of-range cases dismiss.
                if (salePage.isBackInStockAlertProduct &&
                    skuInfo.sellingQty == 0
                ) {
                    uiEvent.value = SkuAction.SalePageSku(
                        salePageTitle = salePage.title,
                        salePageId = salePage.salePageId.toString(),
                        skuId = skuId.toString(),
                        skuTitle = skuInfo.propertyNameSet
                    )
                } else {
                    uiEvent.value = SkuAction.Dismiss
                }
            }
            // This test reads the confirm behaviour from repo.dataSource, while the
            // checkout-or-cart tracking choice further down reads it from
            // analyticsRepo.dataSource.
            repo.dataSource.confirmBehavior == CartAction.AddToBasket -> {
                val analyticsInfo = vm.analyticsRepo.dataSource.analyticsInfo
                val propertyNames = skuInfo.propertyNameSet
                val price = skuInfo.promotionPrice.price
                // Each of the three points fields is null when vm.pointsPayProperty is null.
                EventBus.getDefault().post(
                    BasketSkuEvent(
                        skuId,
                        qty,
                        formatPropertyNames(propertyNames, repo.dataSource.hasSku),
                        price,
                        repo.dataSource.salePageInfo.title,
                        vm.pointsPayProperty?.pairsPoints,
                        vm.pointsPayProperty?.pairsPrice,
                        vm.pointsPayProperty?.pointsPayId
                    )
                )
                AnalyticsTracker.logGaEvent3(
                    analyticsInfo.gaCategory,
                    analyticsInfo.gaAction,
                    vm.analyticsRepo.dataSource.salePageInfo.salePageId.toString()
                )
                // SkuEventHandler maps Clear to listener.onIncrement().
                uiEvent.value = SkuAction.Clear
            }
            else -> {
                val imageUrl = vm.imageUrlLiveData.value.orEmpty()
                // One session id is generated per tap and passed to each tracking call below as
                // its session or event id.
                val sessionId = AnalyticsTracker.Helper.generateSessionId()
                val analyticsInfo = vm.analyticsRepo.dataSource.analyticsInfo
                val analyticsContext = vm.analyticsRepo.context
                val salePageInfo = vm.analyticsRepo.dataSource.salePageInfo
                val propertyNames = skuInfo.propertyNameSet
                val price = skuInfo.promotionPrice.price
                // The checkout tracking call takes no quantity; the add-to-cart call does.
                if (vm.analyticsRepo.dataSource.confirmBehavior == CartAction.Checkout) {
                    AnalyticsTracker.trackCheckoutAddToCart(
                        analyticsContext,
                        price.toDouble(),
                        salePageInfo.salePageId.toInt(),
                        salePageInfo.title,
                        sessionId
                    )
                } else {
                    AnalyticsTracker.trackAddToCart(
                        analyticsContext,
                        price.toDouble(),
                        salePageInfo.salePageId.toInt(),
                        salePageInfo.title,
                        qty,
                        sessionId
                    )
                }
                AnalyticsTracker.getInstance().trackAddToCartEvent(
                    qty.toLong(),
                    salePageInfo.salePageId.toString(),
                    salePageInfo.title,
                    price.toDouble(),
                    skuId.toString(),
                    formatPropertyNames(propertyNames, vm.analyticsRepo.dataSource.hasSku),
                    analyticsInfo.viewType,
                    category_name = null,
                    category_id = salePageInfo.shopCategoryId.toString(),
                    eventId = sessionId
                )
                AnalyticsTracker.logGaEvent3(
                    analyticsInfo.gaCategory,
                    analyticsInfo.gaAction,
                    salePageInfo.salePageId.toString()
                )
                // The option is built only when a selection exists. It takes its quantity from
                // pendingQuantity, not from the qty checked above.
                val option = vm.selectedOptionLiveData.value?.let { selection ->
                    val mQuantity = vm.pendingQuantity.value
                    val buyTypeOption = selection.buyOptions.firstOrNull { it.isSelected }
                    val periodOption = selection.periodOptions.firstOrNull { it.isSelected }
                    val buyType = BuyTypeOption.from(buyTypeOption?.id?.toIntOrNull())
                    // An option is created when the buy type is OnlyOnce or a period is selected.
                    // For example, OnlyOnce with no period gives a period id of 0. A non-OnlyOnce
                    // type with no period gives a null option.
                    return@let if (buyType == BuyTypeOption.OnlyOnce || periodOption != null) {
                        InsertItemOption(
                            buyType.value,
                            periodOption?.id?.toIntOrNull() ?: 0,
                            mQuantity
                        )
                    } else {
                        null
                    }
                }
                // SkuEventHandler shows the progress bar for FavoriteChanged(true) before the
                // continuation runs.
                uiEvent.value = SkuAction.FavoriteChanged(true)
                // The continuation is built and invoked inside viewModelScope, so it is cancelled
                // when the view model is cleared.
                vm.viewModelScope.launch {
                    AddToCartContinuation(
                        true,
                        viewModel = vm,
                        sku = skuInfo,
                        quantity = qty,
                        option = option
                    )()
                }
            }
        }
    }
}
