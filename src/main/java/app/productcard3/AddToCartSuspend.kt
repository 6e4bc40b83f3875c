/*
 * Runs the product card's add-to-cart action as coroutine extensions on SalePageViewModel, with
 * onAddToShoppingCart wrapping bindBottomAddCart. bindBottomAddCart loads product info, optional
 * regular-order info, additional info and member collection ids. A promotion check then decides
 * whether to stop at a restricted, not-qualified or login prompt. Past that gate, the product's
 * sale status picks the outcome: a warning, a SKU picker, a web view, or a direct cart add or
 * quantity change. Results are never returned; each one is posted to one of the view model's event
 * streams.
 */
package app.productcard3

import addshoppingcart.AddShoppingCartDialogs
import addshoppingcart.PromotionCheckResult
import app.location.ShoppingCartCountHelper
import app.payment2.ProductSaleStatus
import app.rx.ErrorHandler
import com.torlanix.base.config.SoldOutActionType
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.product.RestrictedProductDialogHelper
import membercollection.MemberCollectionRepo
import kotlin.coroutines.cancellation.CancellationException

/**
 * "Add to cart" flow of the product card. Does nothing when no product is bound;
 * otherwise any exception ends the flow and the dialog is always dismissed at the end.
 */
suspend fun SalePageViewModel.onAddToShoppingCart(postAddedFlag: Boolean, skuId: Int?) {
    val entity = productState.value ?: return
    try {
        bindBottomAddCart(entity = entity, postAddedFlag = postAddedFlag, skuId = skuId)
    } catch (exception: CancellationException) {
        // Cancellation is rethrown before the generic Exception catch, because
        // CancellationException is itself an Exception and would otherwise be swallowed and
        // reported as an error.
        throw exception
    } catch (exception: Exception) {
        // Failures end the flow and go to ErrorHandler, which logs them and shows the user a
        // message; the dialog is dismissed below.
        ErrorHandler.handleError(exception)
    } finally {
        // This pairs with the Show posted in bindBottomAddCart when postAddedFlag is true, but a
        // Dismiss is posted even when no Show was.
        favEvents.postValue(DialogState.Dismiss)
    }
}

suspend fun SalePageViewModel.bindBottomAddCart(entity: ProductCardEntity, postAddedFlag: Boolean, skuId: Int?) {
    // The click event is posted before any repo call, so it is sent even when a later step fails
    // or returns early.
    cartEvents.postValue(SendClickShoppingCartEvent(entity))

    if (postAddedFlag) {
        favEvents.postValue(DialogState.Show)
    }

    // Hidden sale pages are looked up by their code, all others by their id.
    val statusDef = entity.statusDef
    val salePageCode = if (statusDef == SalePageKindDef.Hidden) entity.salePageCode else entity.salePageId.toString()
    val product = repo.getProductInfo(salePageCode)
    // Regular-order info is fetched only for regular-order sale pages; otherwise null is carried
    // into any ShowSkuEvent below.
    val regularOrderInfo = if (RegularSalePageChecker.isRegularOrderSalePage(product.majorList)) {
        repo.getRegularOrderInfo(salePageCode)
    } else {
        null
    }
    val additionalInfo = repo.getProductAdditionalInfo(salePageCode)
    val memberIds = MemberCollectionRepo().fetchMemberCollectionIds()
    when (val promotion = AddShoppingCartDialogs.checkPromotion(
        additionalInfo.promotionInfoList,
        memberIds,
    )
    ) {
        PromotionCheckResult.NoPromotion, is PromotionCheckResult.MatchedPromotion -> {
            if (entity.isRestricted) {
                // A restricted product goes on only when restrictedLiveData holds true; a null
                // value counts as not allowed, so the restricted dialog is shown and the flow
                // stops.
                val isB2BDatePickerAlward = RestrictedProductDialogHelper.restrictedLiveData.value
                if (isB2BDatePickerAlward == null || !isB2BDatePickerAlward) {
                    eventChannel.postValue(SalePageAction.ShowRestrictedDialog)
                    return
                }
            }
        }
        is PromotionCheckResult.RestrictedPromotions -> {
            // Member-restricted promotions end the flow here, as the login case below does, before
            // the sale status is read.
            eventChannel.postValue(
                SalePageAction.ShowMemberNotQualifiedDialog(promotion.memberRestrictedPromotionList),
            )
            return
        }
        PromotionCheckResult.ShouldLogin -> {
            eventChannel.postValue(
                SalePageAction.RequestLoginToGoProductPage(
                    salePageId = entity.salePageId,
                    salePageCode = entity.salePageCode,
                    salePageKindDef = entity.statusDef,
                ),
            )
            return
        }
    }

    // valueOf throws on an unknown status string, which onAddToShoppingCart reports as a failure.
    when (ProductSaleStatus.valueOf(product.statusDef)) {
        ProductSaleStatus.NoStart -> SalePageViewModel.postEvent(this, SalePageAction.WarnProductNotStart)
        ProductSaleStatus.SoldOut -> {
            val soldOutActionType = SoldOutActionType.from(product.soldOutActionType)
            // A sold-out product with a back-in-stock alert opens the SKU sheet only if it has
            // SKUs or the SKU feature flag is on; any other case just warns that it is sold out.
            if (soldOutActionType == SoldOutActionType.BACK_IN_STOCK_ALERT && (
                    product.hasSKU() ||
                        ConfigManager.isSkuFeatureEnabled
                    )
            ) {
                addToCartEvents.postValue(ShowSkuEvent(product, regularOrderInfo, additionalInfo.specChartData))
            } else {
                SalePageViewModel.postEvent(this, SalePageAction.WarnProductSoldOut)
            }
        }
        ProductSaleStatus.Normal -> {
            // The checks run in order and the first true one wins: share-to-buy warning, then the
            // isSelraRel web view, then the SKU sheet, and the direct add only last.
            if (product.isShareToBuy) {
                SalePageViewModel.postEvent(this, SalePageAction.WarnProductIsShareToBuy)
            } else if (product.isSelraRel) {
                shareEvents.postValue(ShowProductToCartWebViewEvent(salePageCode, product.hiddenCode))
            } else if (product.hasSKU() || product.isPointsPayProduct || ConfigManager.isSkuFeatureEnabled) {
                addToCartEvents.postValue(ShowSkuEvent(product, regularOrderInfo, additionalInfo.specChartData))
            } else {
                // Products without a SKU choice go straight into the cart with their only SKU.
                val result = if (skuId != null) {
                    // When skuId is given, the existing cart item is changed through
                    // modifyCartItemQty, with skuId as its third argument, instead of being added;
                    // first() throws on an empty skuPropertySetList, which lands in
                    // onAddToShoppingCart's catch.
                    val saleProductSkuId = product.skuPropertySetList.first().SaleProductSKUId
                    repo.modifyCartItemQty(product.salePageId, saleProductSkuId, skuId)
                } else {
                    val saleProductSkuId = product.skuPropertySetList.first().SaleProductSKUId
                    repo.addToCart(product.salePageId, saleProductSkuId)
                }
                // Add results report via postEvent, modify results via specEvents; any other
                // result type is ignored.
                when (result) {
                    is AddToCartResult.Success -> {
                        SalePageViewModel.postEvent(this, SalePageAction.Success)
                        skuEvents.postValue(SendEcommerceEvent(product))
                    }

                    is AddToCartResult.Failed -> SalePageViewModel.postEvent(this, SalePageAction.Failed(result.message))
                    is CartModifyResult.Success -> {
                        specEvents.postValue(LoadState.Empty)
                        skuEvents.postValue(SendEcommerceEvent(product))
                    }

                    is CartModifyResult.Warning -> {
                        // A warning still counts as a change: the shown cart quantity is set to
                        // result.qty and the ecommerce event is sent.
                        SalePageViewModel.updateCartQty(this, result.qty)
                        specEvents.postValue(LoadState.Warning(result.message))
                        skuEvents.postValue(SendEcommerceEvent(product))
                    }

                    is CartModifyResult.Failed -> specEvents.postValue(LoadState.Failed(result.message))
                    else -> {}
                }
                // The cart badge count is refreshed after every direct add or modify attempt,
                // whatever its result.
                ShoppingCartCountHelper.updateShoppingCartCount(null)
            }
        }
        // All three of these statuses show the same unavailable warning.
        ProductSaleStatus.IsClosed, ProductSaleStatus.UnableToBuy, ProductSaleStatus.UnListing ->
            SalePageViewModel.postEvent(this, SalePageAction.WarnProductUnavailable)
    }
}
