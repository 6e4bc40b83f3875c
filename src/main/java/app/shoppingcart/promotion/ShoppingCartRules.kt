/*
 * Three boolean checks over a ShoppingCartV4: an over-limit test, a positive-subtotal test and a
 * gift-group emptiness test. Each reads only fields of the cart's shoppingCartData.
 */
package app.shoppingcart.promotion

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

import java.math.BigDecimal

internal object ShoppingCartRules {

    /**
     * True when the total price exceeds either the shipping limit or the payment-type limit.
     */
    fun isOverShippingOrPayTypeLimit(shoppingCartV4: ShoppingCartV4): Boolean {
        return (
                shoppingCartV4.shoppingCartData.checkoutType.isTotalPriceOverShippingLimit ||
                        shoppingCartV4.shoppingCartData.checkoutType.isTotalPriceOverPayTypeLimit
                )
    }

    fun hasPositiveSubTotal(shoppingCartV4: ShoppingCartV4): Boolean {
        // Missing cart data or a null subtotal counts as zero, so the result is false.
        val subTotal = shoppingCartV4.shoppingCartData?.subTotalPayment ?: BigDecimal.ZERO
        return subTotal > BigDecimal.ZERO
    }

    fun isGiftCyteRoGroupEmpty(data: ShoppingCartV4?): Boolean {
        // Missing cart data counts as empty and returns true, as does a null or empty gift group
        // list.
        val shoppingCart = data?.shoppingCartData ?: return true
        return shoppingCart.salePageGiftCyteRoGroupList.isNullOrEmpty()
    }
}
