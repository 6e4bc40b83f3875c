/*
 * Intercepts routes that need login when no session exists and builds a login route for them. For
 * a fixed set of destinations it navigates to login directly. For all others it delegates to
 * loginCheckListener.
 */
package com.torlanix.base.router

import app.location.AccountGate
import app.route.login.AppRoutes
import app.router.InterceptorPredicate
import app.router.interceptor.InterceptorChain.RouteCallback
import app.router3.RoutingIds
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

class LoginInterceptor : RouteInterceptor() {

    override fun shouldApply(route: RouteMeta, beforeStart: InterceptorPredicate): Boolean {
        // Both the base-class condition and a missing login session are needed for the interceptor
        // to apply.
        return super.shouldApply(route, beforeStart) && !AccountGate.hasLoginSession()
    }

    override fun enterAction(route: RouteMeta, callback: RouteCallback) {
        val loginRoute = enterRoute ?: route
        val meta: RouteMeta = AppRoutes.loginMainRoute(loginRoute)
        // One key in the list is resolved from a string resource and the other five are literal
        // key strings; a match on any of them navigates straight to login.
        val destinationKey = route.key
        if (destinationKey == route.context.getString(RoutingIds.routingCouponPointExchangeListActivity)
            || destinationKey == "com.torlanix.base.router.args.BrivaNorSettingActivity"
            || destinationKey == "com.torlanix.base.router.args.MemberLoyaltyPoint"
            || destinationKey == "com.torlanix.base.router.args.ShoppingCartActivity"
            || destinationKey == "com.torlanix.base.router.args.ShoppingCartV2"
            || destinationKey == "com.torlanix.base.router.args.MemberCardManagerActivity"
        ) {
            meta.navigate(route.context)
        } else {
            // If loginCheckListener or its enterAction is null, nothing happens and the route is
            // neither navigated nor proceeded.
            loginCheckListener?.enterAction?.invoke(meta)
        }
    }
}
