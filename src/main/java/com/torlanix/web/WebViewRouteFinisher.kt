/*
 * Opens the given route from the held activity with no callback, then finishes that activity.
 */
package com.torlanix.web

import com.torlanix.nineyirouter.RouteMeta

internal class WebViewRouteFinisher(private val activity: WebViewContentActivity) :
    (RouteMeta) -> Unit {
    override fun invoke(entry: RouteMeta) {
        entry.navigateWithCallback(activity, null)
        activity.finish()
    }
}
