/*
 * Sends a trade order through the shopping cart API and keeps the pending payment data JSON, so
 * the view model can add a prime before sending.
 */
package app.payready

import com.torlanix.data.model.shoppingcart.SendTradeOrderResult
import shoppingcart.api.ShoppingCartApi

class PayReadyRepo {

    /**
     * Reading this before it is assigned throws, so the owner must set it first; PayReadyViewModel
     * sets it to empty on creation.
     */
    lateinit var payProcessData: String

    suspend fun sendTradeOrder2(payProcessDataJson: String): SendTradeOrderResult {
        // A missing response body becomes a result with empty fields, so callers never get null.
        return ShoppingCartApi.apiService.sendTradeOrder(payProcessDataJson)
            .body() ?: SendTradeOrderResult(
            returnCode = "",
            message = "",
            data = ""
        )
    }
}
