/*
 * Builds a shopping-cart error-code key from an API host and id, using the fixed code "99" and the
 * ShoppingCart page type.
 */
package app.shoppingcart2

import app.errorcode.ErrorCodeFormatter

import kotlin.jvm.JvmStatic

object CheckoutHelper {
    @JvmStatic
    fun createKey(apiHost: ErrorCodeFormatter.ApiHost?, id: String?): String? {
        // If either argument is null, the method returns null instead of a key.
        if (apiHost == null || id == null) {
            return null
        }
        return ErrorCodeFormatter.buildErrorCode(apiHost, id, "99", ErrorCodeFormatter.PageType.ShoppingCart)
    }
}
