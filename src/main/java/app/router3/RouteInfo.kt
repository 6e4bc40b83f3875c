/*
 * Collects the options for one routing request: an argument bundle, activity and fragment action
 * blocks, and per-interceptor configs keyed by interceptor class. Callers add blocks and configs
 * through its methods, and this code only appends to the lists. equals, hashCode and toString
 * cover just requestCode, routeArgs and callback.
 */
package app.router3

import android.os.Bundle
import app.route.RouteInterceptorEntry
import app.route2.ActivityRouteHandler
import app.route2.FragmentRouteHandler
import com.torlanix.nineyirouter.airport.RouteInterceptor
import kotlin.reflect.KClass

class RouteInfo {
    /**
     * Fixed at -1 with no setter, like callback, which is always null.
     */
    val requestCode: Int = -1
    var routeArgs: Bundle? = null
    val callback: RouteCallback? = null
    internal val pendingRoutes: ArrayList<RouteInterceptor> = ArrayList()
    /**
     * Returns the same list object as pendingRoutes, so a change made through either name shows in
     * both.
     */
    internal val routeInterceptors: ArrayList<RouteInterceptor>
        get() = pendingRoutes
    val resultActions: ArrayList<FragmentRouteHandler.() -> Unit> = ArrayList()
    val routeActions: ArrayList<ActivityRouteHandler.() -> Unit> = ArrayList()
    /**
     * Keeps insertion order. Adding the same class again replaces its config but keeps its first
     * position.
     */
    val interceptorConfigs: LinkedHashMap<KClass<out RouteInterceptor>, Any?> = LinkedHashMap()

    fun addRouteAction(action: ActivityRouteHandler.() -> Unit) {
        routeActions.add(action)
    }

    /** Same as [addRouteAction]: the block sets the activity start options (e.g. requestCode). */
    fun activity(action: ActivityRouteHandler.() -> Unit) {
        addRouteAction(action)
    }

    /**
     * The lambda runs once, right away, and its result replaces routeArgs.
     */
    fun setRouteArgs(bundle: () -> Bundle) {
        routeArgs = bundle()
    }

    /** Sets [bundle] as the route's arguments, replacing earlier ones. */
    fun args(bundle: Bundle) {
        routeArgs = bundle
    }

    fun addResultAction(action: FragmentRouteHandler.() -> Unit) {
        resultActions.add(action)
    }

    fun addInterceptor(
        interceptorKey: KClass<out RouteInterceptor>,
        action: RouteInterceptorEntry.() -> Unit,
    ) {
        // Only the config built by the block is kept, not the entry itself.
        val entry = RouteInterceptorEntry(interceptorKey).apply(action)
        interceptorConfigs[interceptorKey] = entry.config
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteInfo) return false
        if (requestCode != other.requestCode) return false
        if (routeArgs != other.routeArgs) return false
        if (callback != other.callback) return false
        return true
    }

    override fun hashCode(): Int {
        var result = requestCode
        result = 31 * result + (routeArgs?.hashCode() ?: 0)
        result = 31 * result + (callback?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RouteInfo(requestCode=$requestCode, routeArgs=$routeArgs, callback=$callback)"
    }


}
