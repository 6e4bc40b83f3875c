/*
 * Holds cart state and fetches shopping-cart promotion info from the API. fetchPromotion builds a
 * request from the cart data and runs it through the default transformer. Each emitted response is
 * cached in promotionResponse. A failure is turned into an empty response, which is cached and
 * emitted, so the stream ends with that response instead of an error.
 */
package app.checkout

import common.applyDefaultTransformer
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import io.reactivex.Flowable
import shoppingcart.api.ShoppingCartApi
import shoppingcart.salepage.SalePageSpec

class PromotionDataRepository {
    var cart: ShoppingCartV4? = null
    var salePages: ArrayList<SalePageSpec> = ArrayList()

    var promotionResponse: ShoppingCartPromotionResponse? = null

    /**
     * A null cart data gives shop id 0 and shipping area id 0, and the shop id is converted to
     * Long.
     */
    fun fetchPromotion(shoppingCartData: ShoppingCartData?): Flowable<ShoppingCartPromotionResponse> =
        ShoppingCartApi.apiService.getShoppingCartPromotionInfo(
            ShoppingCartPromotionRequest(
                shoppingCartData?.shopId?.toLong() ?: 0,
                ShoppingCartPromotionRequestSalePage.from(
                    shoppingCartData
                ),
                shoppingCartData?.selectedShippingArea?.id ?: 0
            )
        ).compose(applyDefaultTransformer()).doOnNext {
            // Overwrites any response cached by an earlier call.
            promotionResponse = it
        }.onErrorReturn {
            // On failure an empty promotion response is cached and emitted
            val response = ShoppingCartPromotionResponse(
                ShoppingCartPromotionResponse.Data(
                    listOf(),
                    listOf()
                ),
                "", ""
            )
            promotionResponse = response
            response
        }
}
