/*
 * Global interceptor that checks device memory before each route. When memory is low, it shows a
 * toast and returns to the main activity with clear-top extras instead of continuing. Otherwise
 * the route proceeds unchanged.
 */
package com.torlanix.base.router

import android.widget.Toast
import app.image.DeviceMemory
import app.promotion.StringRes2
import app.router.interceptor.InterceptorChain.RouteCallback
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import router.ClearTopRouteInfo

class LowMemoryGlobalInterceptor : GlobalInterceptor() {
    override fun getMainActivityPath(): List<String> {
        return listOf("com.torlanix.base.router.args.MainActivity")
    }

    override fun applyGlobalInterceptor(route: RouteMeta, callback: RouteCallback) {
        if (DeviceMemory.isLowMemory()) {
            val context = route.context
            Toast.makeText(context, context.getString(StringRes2.low_memory), Toast.LENGTH_SHORT).show()

            val request = RouteMetaFactory.mainActivityRoute(MainActivityArgs(null))
            // The original route is abandoned in this branch: it is never passed to
            // callback.proceed.
            request.applyExtras(ClearTopRouteInfo)
            request.navigate(context)
        } else {
            // With enough memory, the chain continues with the unmodified route.
            callback.proceed(route)
        }
    }

}
