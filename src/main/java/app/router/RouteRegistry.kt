/*
 * Holds routes and interceptors for the whole process. init clears both maps and loads the routing
 * XML through a fresh parser given ClearInterceptorMapLambda. It then records each global
 * interceptor under its class name, and any failure becomes a HandlerException. getRouteMeta
 * builds a new RouteMeta on each call from the stored definition.
 */
package app.router

import android.content.Context
import android.os.Bundle
import app.router3.RouteStored
import app.router3.RouteXmlParser
import app.router3.RouterIds
import com.torlanix.nineyirouter.LoadKeysAction
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.exception.HandlerException
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor

object RouteRegistry {
    private var atlas: RouteXmlParser? = null
    val routeMap = HashMap<String, RouteStored>()
    internal val interceptorMap = HashMap<String, RouteInterceptor>()

    /** Parser that reads a route XML file into [routeMap]; one instance serves every inflate. */
    val navInflater: RouteXmlParser
        get() = atlas ?: RouteXmlParser().also { atlas = it }

    /** Adds or replaces one route definition under its key. */
    fun register(stored: RouteStored) {
        routeMap[stored.key] = stored
    }

    // 依路徑取得已登記路由的 RouteMeta
    fun getRouteMeta(path: String): RouteMeta? {
        // Paths that were never registered give null. Lookup uses the key that register or the
        // parser stored.
        val stored = routeMap[path] ?: return null
        //如果不給他一個新的bundle，有可能會污染到static變數
        val newBundle = Bundle().apply {
            this.putAll(stored.defaultArgs)
        }
        return RouteMeta(
            stored.key,
            stored.type,
            stored.name,
            stored.id,
            newBundle,
            stored.childRoutes,
            stored.interceptorList,
            stored.parentTransInfo
        ).apply {
            requestCode = stored.flags
            cursor = stored.enterAnim
            mark = stored.exitAnim
        }
    }

    private fun registerGlobalInterceptors(interceptors: List<GlobalInterceptor>, loadKeys: LoadKeysAction) {
        // A later interceptor of the same class replaces an earlier one, yet loadKeys still
        // receives every name, duplicates included.
        interceptors.forEach { interceptorMap[it.javaClass.name] = it }
        loadKeys(interceptors.map { it.javaClass.name })
    }

    /**
     * Synchronized so two init calls cannot interleave their clearing and loading.
     */
    @Synchronized
    @Throws(HandlerException::class)
    fun init(context: Context, globalInterceptorList: List<GlobalInterceptor>, loadInterceptorKey: LoadKeysAction) {
        // Both maps are cleared before the try, so a failed load leaves them empty or partly
        // filled.
        routeMap.clear()
        interceptorMap.clear()
        try {
            // atlas is replaced by a new parser here, so navInflater returns this instance
            // afterwards.
            atlas = RouteXmlParser().apply {
                loadRoutes(context, RouterIds.routing_router, ClearInterceptorMapLambda)
            }
            registerGlobalInterceptors(globalInterceptorList,loadInterceptorKey)
        } catch (ex: Exception) {
            throw HandlerException("NyRouter init atlas center exception! [${ex.message}]")
        }
    }
}
