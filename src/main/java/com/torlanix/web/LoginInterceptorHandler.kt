package com.torlanix.web

import app.route.RouteInterceptorEntry
import app.startup3.RouteMetaTransform

/**
 * For login-intercepted web routes: after login the route is opened as a content redirect and
 * this activity is finished (as InterceptInfoConfigurer does for the content holder).
 */
class LoginInterceptorHandler(private val activity: WebViewContentActivity) : (RouteInterceptorEntry) -> Unit {
    override fun invoke(entry: RouteInterceptorEntry) {
        val config = entry.config
        config.transform = RouteMetaTransform
        config.enterAction = { meta ->
            // The route is opened before this activity finishes, so the next screen starts first.
            meta.navigateWithCallback(activity, null)
            activity.finish()
        }
    }
}
