/*
 * Claims dial links and routes them to the dialer.
 */
package com.torlanix.base.router.external

import android.content.Context
import android.content.Intent
import app.route.login.AppRoutes
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.service.UrlDeterminer

/**
 * "tel:" links open the phone dialer with the number filled in.
 */
class PhoneCallUrlDeterminer : UrlDeterminer() {

    /**
     * Case is ignored, so "TEL:" matches too.
     */
    override fun matches(target: String): Boolean = target.startsWith("tel:", ignoreCase = true)

    /**
     * ACTION_DIAL only fills in the number, and no new-task flag is set here.
     */
    override fun route(context: Context, target: String): RouteMeta =
        AppRoutes.externalDestinationRoute(dataUrl = target, action = Intent.ACTION_DIAL)
}
