/*
 * Applies only when a login session already exists, and then hands the original route to
 * loginCheckListener. The callback is not proceeded here.
 */
package com.torlanix.base.router

import app.location.AccountGate
import app.router.InterceptorPredicate
import app.router.interceptor.InterceptorChain.RouteCallback
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor

class LoginStatusCheckInterceptor : RouteInterceptor() {
    override fun shouldApply(route: RouteMeta, beforeStart: InterceptorPredicate): Boolean =
        AccountGate.hasLoginSession()

    override fun enterAction(route: RouteMeta, callback: RouteCallback) {
        loginCheckListener?.enterAction?.invoke(route)
    }

}
