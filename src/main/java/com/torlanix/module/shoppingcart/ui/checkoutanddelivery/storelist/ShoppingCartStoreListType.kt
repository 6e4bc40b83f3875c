/*
 * Store-list filter types whose integers are sent as the request's type parameter.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

enum class ShoppingCartStoreListType(val value: Int) {
    All(0),
    Domestic(1),
    Abroad(2),
}
