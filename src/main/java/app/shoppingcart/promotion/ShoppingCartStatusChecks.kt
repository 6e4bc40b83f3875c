/*
 * Null-tolerant predicates over cart data. Each returns false whenever any link in its property
 * chain is null, so callers never handle null themselves.
 */
package app.shoppingcart.promotion

import com.torlanix.data.model.shoppingcart.v4.PayShippingIntersectionStatus
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

/**
 * Checks on a loaded cart that decide which notices the cart screen shows.
 */
object ShoppingCartStatusChecks {
    fun hasOverseaNoIntersectionSalePage(data: ShoppingCartV4?): Boolean {
        // True if at least one unmapped checkout entry has OverseaNoIntersection status. An empty
        // list gives false.
        return data?.shoppingCartData?.unMappingCheckoutTelreMex?.any {
            it.payShippingIntersectionStatus == PayShippingIntersectionStatus.OverseaNoIntersection
        } ?: false
    }

    fun isPromoCodeUnusableAndMatched(data: ShoppingCartData?): Boolean {
        return data?.promoCodeInfo?.let {
            // Needs an explicit false for canUseCyteRo and an explicit true for isMatched. A null
            // on either side yields false.
            it.canUseCyteRo == false && data.promoCodeInfo?.isMatched == true
        } ?: false
    }
}
