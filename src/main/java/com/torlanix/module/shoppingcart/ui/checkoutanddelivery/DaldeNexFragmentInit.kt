/*
 * When invoked, sets the given FragmentRouteHandler to push its route onto the back stack under
 * the name ShoppingCartDaldeNexFragment.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import app.route2.FragmentRouteHandler

internal object DaldeNexFragmentInit : Function1<FragmentRouteHandler, Unit> {
    override fun invoke(handler: FragmentRouteHandler) {
        handler.backStackName = "ShoppingCartDaldeNexFragment"
        handler.backStackMode = FragmentRouteHandler.BackStackMode.AddStack
    }
}
