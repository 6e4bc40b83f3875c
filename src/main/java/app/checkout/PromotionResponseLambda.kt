/*
 * Wraps a callback that takes a non-null promotion response; invoking it with null throws at the
 * !! check.
 */
package app.checkout

import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse

class PromotionResponseLambda(
    val callback: (ShoppingCartPromotionResponse) -> Unit,
) : (ShoppingCartPromotionResponse?) -> Unit {
    override fun invoke(response: ShoppingCartPromotionResponse?) {
        callback(response!!)
    }
}
