package com.torlanix.module.hotsale.router

import app.router3.RouteProvider
import app.router3.RouteStored
import app.routing.HotSaleRankingRouteBuilder
import com.torlanix.nineyirouter.NyRouter

/**
 * Supplies the hot sale module's destinations (the hot sale ranking activity) for [packageName].
 */
class HotSaleRouteProvider(private val packageName: String) : RouteProvider() {
    override val destinations: List<RouteStored>
        get() = NyRouter.buildRouteGroup(packageName, HotSaleRankingRouteBuilder)
}
