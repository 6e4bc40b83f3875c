/*
 * Adds each sale page of a calculated basket to the shopping cart, one request after another in
 * list order, and then hands every unwrapped result to the listener in a single call. run must be
 * called from a coroutine. The first request or unwrap that throws ends the loop. Pages before it
 * have already been sent, the listener gets nothing, and the error is reported only when
 * reportErrors is set.
 */
package evmevio

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.shoppingcart.RelatedItem
import com.torlanix.data.model.shoppingcart.RelatedItemGroup
import promotion5.PromotionType as SalePageType
import shoppingcart.api.ShoppingCartApi
import apiinit.ResponseUtils
import app.rx.ErrorHandler

class AddToCartContinuation(
    private val reportErrors: Boolean,
    private val salePages: List<PromotionEngineCalculateSalePage>,
    private val callback: ReturnCodesListener,
) {

    suspend fun run() {
        try {
            val results = salePages.mapIndexed { index, page ->
                val salePromotionTagId: Int
                val salePromotionType: String

                // A page goes in as PointsPay, tagged with its pointsPayId, only when that id is
                // set and pairsPoints is not zero; a null pairsPoints counts as allowed. For
                // example, pointsPayId 7 with pairsPoints 0 falls back to Normal with tag 0.
                if (page.pointsPayId != null && (page.pairsPoints == null || page.pairsPoints != 0)) {
                    salePromotionType = SalePageType.PointsPay.value
                    salePromotionTagId = page.pointsPayId ?: 0
                } else {
                    salePromotionType = SalePageType.Normal.value
                    salePromotionTagId = 0
                }

                // Related item quantities scale with the page quantity, and a missing mustQty
                // counts as 0. For example, qty 2 with mustQty 3 sends 6. A null group list stays
                // null.
                val relatedItems = page.relatedItemGroupEntity?.map { groupEntity ->
                    RelatedItemGroup(
                        groupEntity.relatedItems?.map { item ->
                            RelatedItem(
                                item.optionalTypeDef,
                                item.optionalTypeId,
                                page.qty * (item.mustQty ?: 0),
                                item.saleProductSKUId,
                                item.salePageId
                            )
                        },
                        groupEntity.ruleTypeDef
                    )
                }

                // The last argument is the page's 1-based position in the list.
                ResponseUtils.unwrapBody(
                    ShoppingCartApi.addToShoppingCartCoroutine(
                        AppConfig.shopId,
                        page.salePageId,
                        page.saleProductSKUId,
                        page.qty,
                        salePromotionType,
                        salePromotionTagId,
                        false,
                        null,
                        relatedItems,
                        index + 1
                    )
                )
            }
            callback.onReturnCodes(results)
        } catch (t: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(t)
            }
        }
    }
}
