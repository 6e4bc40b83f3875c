package com.torlanix.router

import app.router3.RouteInfo

/**
 * Gives a route to the content holder the content-redirect action, under which
 * ContentFragmentHolderActivity opens the fragment its targetName names with its targetArguments.
 */
object ContentRedirectInfoSetter : (RouteInfo) -> Unit {
    override fun invoke(info: RouteInfo) {
        info.addRouteAction { action = "com.torlanix.CONTENT_REDIRECT" }
    }
}
