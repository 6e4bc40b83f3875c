package com.torlanix.router

import app.router.routes.InfoBlockAction
import app.router3.RouteInfo

/**
 * Gives a route to the content holder the content-redirect action, under which
 * ContentFragmentHolderActivity opens the fragment its targetName names with its targetArguments.
 */
object ContentRedirectInfoSetter : (RouteInfo) -> Unit by InfoBlockAction({ it.action = "com.torlanix.CONTENT_REDIRECT" })
