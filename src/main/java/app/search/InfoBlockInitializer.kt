/*
 * Adds ActivityInitializer's shared instance as a route action on each RouteInfo it is applied to,
 * which links the two initializers.
 */
package app.search

import app.router3.RouteInfo
import kotlin.jvm.internal.Lambda

/**
 * 初始化 RouteInfo
 */
class InfoBlockInitializer(arity: Int) : Lambda<Unit>(arity), (RouteInfo) -> Unit {

    companion object {
        @JvmField
        val instance = InfoBlockInitializer(1)
    }

    override fun invoke(info: RouteInfo) {
        info.addRouteAction(ActivityInitializer.instance)
    }
}
