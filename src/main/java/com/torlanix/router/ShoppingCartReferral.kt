package com.torlanix.router

import android.net.Uri

/**
 * Whether a product or coupon link was opened from the shopping cart: the cart adds
 * "isShoppingCart=true" to the links it opens.
 */
object ShoppingCartReferral {

    @JvmStatic
    fun hasShoppingCartReferrer(url: String): Boolean =
        Uri.parse(url).getQueryParameter("isShoppingCart").equals("true", ignoreCase = true)
}

/** The same check, for the determiners of this package. */
fun hasShoppingCartReferrer(url: String): Boolean = ShoppingCartReferral.hasShoppingCartReferrer(url)
