/*
 * Configures an interceptor entry with a web-route transform, a virtual-product predicate, and an
 * action that navigates then finishes the activity.
 */
package com.torlanix.web

import app.route.RouteInterceptorEntry

internal class InterceptInfoConfigurer(private val activity: WebViewContentActivity) :
    (RouteInterceptorEntry) -> Unit {
    override fun invoke(entry: RouteInterceptorEntry) {
        entry.config.transform = RouteMetaMapper
        entry.config.enterAction = WebViewRouteFinisher(activity)
        entry.config.predicate = VirtualProductRoutePredicate
    }
}
