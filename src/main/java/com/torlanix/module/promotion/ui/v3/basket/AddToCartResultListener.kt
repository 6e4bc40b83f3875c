/*
 * Handles the return codes from an add-to-cart call. It refreshes the basket through the layout's
 * listener, then logs an add-to-cart analytics event per basket line under one fresh session id
 * per line. Next it updates the cart badge. Finally it shows a warning dialog built from the
 * codes, or, when there is none, opens the basket or closes it with a success toast, depending on
 * showBasketAfterAdd.
 */
package com.torlanix.module.promotion.ui.v3.basket

import analytics.AnalyticsTracker
import app.dialogs.AlertDialogHelper
import app.location.ShoppingCartCountHelper
import app.promotion.StringRes2
import app.startup3.CommonStrings
import baseres.BaseStrings
import app.salepage3.showToast
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import evmevio.ConfirmClickListener
import evmevio.ReturnCodesListener

internal class AddToCartResultListener(
    private val basketLayout: EvmeVioLayout,
    private val showBasketAfterAdd: Boolean,
) : ReturnCodesListener {
    override fun onReturnCodes(responseList: List<ReturnCode>) {
        var warningMessage = getErrorDialogMessage(responseList)
        // The refresh runs before the item list is read, so the items below are the basket's state
        // as the listener leaves it.
        basketLayout.mListener.onBasketRefresh()
        val items: List<PromotionEngineCalculateSalePage> = basketLayout.getBasketItemList()
        if (showBasketAfterAdd) {
            basketLayout.setBasketItems(items)
        } else {
            basketLayout.mListener.onBasketChanged()
        }
        AnalyticsTracker.getInstance().refreshMemberData()
        for (item in items) {
            // Both tracking calls for an item share this id, which links the two events.
            val sessionId = AnalyticsTracker.generateSessionId()
            AnalyticsTracker.trackAddToCart(
                basketLayout.context,
                item.price.toDouble(),
                item.salePageId.toInt(),
                item.saleProductTitle ?: "",
                1,
                sessionId
            )
            AnalyticsTracker.getInstance().trackAddToCartEvent(
                item.qty.toLong(),
                item.salePageId.toString(),
                item.saleProductTitle,
                item.price.toDouble(),
                item.saleProductSKUId.toString(),
                item.skuDisplayTitle,
                basketLayout.context.getString(CommonStrings.fa_promotion_detail),
                null,
                item.salePageImageUrl,
                null,
                sessionId
            )
        }
        ShoppingCartCountHelper.updateShoppingCartCount(null)
        // A dialog replaces the open/close step. The ConfirmClickListener gets the same flag,
        // which leaves the follow-up to its click.
        if (warningMessage.isNotEmpty()) {
            AlertDialogHelper.showMessageDialog(
                basketLayout.context, warningMessage, ConfirmClickListener(
                    basketLayout,
                    showBasketAfterAdd
                )
            )
        } else {
            if (showBasketAfterAdd) {
                basketLayout.onBasketLoginClick()
            } else {
                basketLayout.closeBasket()
                showToast(BaseStrings.add_cart_success, basketLayout.context)
            }
        }
    }

    /**
     * A code of API5105 or API5109 wins, and the first such code's message is returned as is.
     * Otherwise API5101 codes are dropped, duplicate messages merged, and each remaining message
     * prefixed with a newline inside the fail string. For example, [API5101, X "Sold out", Y "Sold
     * out"] gives the fail text with "\nSold out". An empty list, or one holding only API5101,
     * gives "" and no dialog.
     */
    private fun getErrorDialogMessage(responseList: List<ReturnCode>): String {
        var warningMessage: String? = null
        val limitC = responseList.find { it.returnCode == "API5105" || it.returnCode == "API5109" }
        if (limitC == null) {
            if (responseList.isNotEmpty()) {
                if (!responseList.all { it.returnCode == "API5101" }) {
                    warningMessage = basketLayout.context.getString(
                        StringRes2.add_to_shopping_cart_fail,
                        responseList.filterNot { it.returnCode == "API5101" }.distinctBy { it.message }
                            .fold("") { acc, returnCode -> acc + "\n" + returnCode.message }
                    )
                }
            }
        } else {
            warningMessage = limitC.message
        }
        return warningMessage.orEmpty()
    }
}
