/*
 * Passes one fixed flag value to the setFlags method of whatever ActivityRouteHandler it receives,
 * through a single shared instance.
 */
package app.search

import app.route2.ActivityRouteHandler
import kotlin.jvm.internal.Lambda

/**
 * 初始化 ActivityRouteHandler
 */
class ActivityInitializer(arity: Int) : Lambda<Unit>(arity), (ActivityRouteHandler) -> Unit {

    companion object {
        @JvmField
        val instance = ActivityInitializer(1)
    }

    override fun invoke(handler: ActivityRouteHandler) {
        handler.setFlags(8519680)
    }
}
