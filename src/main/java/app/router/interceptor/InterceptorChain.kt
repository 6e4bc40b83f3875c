/*
 * Runs route interceptors one after another before a route is launched. proceed walks the list by
 * index: each interceptor takes its per-route config from the route's extras and then either
 * intercepts, with a callback that resumes the chain at the next index, or is skipped straight to
 * that index. Once the index reaches the end, the launcher starts the route. loadInterceptor
 * creates and caches destination interceptors by class name, and the interceptors list holds the
 * global interceptor names that loadInterceptorKeys fills in.
 */
package app.router.interceptor

import app.route.RouteInterceptorConfig
import app.router.InterceptorPredicate
import app.router.RouteRegistry
import app.router3.RouteLauncher
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.nineyirouter.airport.RouteInterceptor
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor

class InterceptorChain() {
    /**
     * Given to an interceptor's enterAction: [proceed] continues the chain with the (possibly
     * changed) route; not calling it stops the navigation.
     */
    interface RouteCallback {
        fun proceed(route: RouteMeta)
    }

    /** Class names of the global interceptors, in registration order. */
    @JvmField
    val interceptors = ArrayList<String>()

    /**
     * The action receives the live list, so whatever it adds stays in interceptors.
     */
    fun loadInterceptorKeys(action: (MutableList<String>) -> Unit) {
        action(interceptors)
    }

    fun proceed(
        index: Int,
        meta: RouteMeta,
        chain: List<RouteInterceptor>,
        launcher: RouteLauncher
    ) {
        if (index < chain.size) {
            val interceptor = chain[index]
            // Resumes the chain at index + 1 with the route the interceptor passes, so an
            // interceptor may replace the route; if it never calls launch, navigation stops there.
            val callback: RouteLauncher = object : RouteLauncher {
                override fun launch(route: RouteMeta) {
                    // 繼續攔截器鏈，索引+1
                    this@InterceptorChain.proceed(index + 1, route, chain, launcher)
                }
            }

            // 設置配置
            val interceptorClass = interceptor::class
            // The config is looked up by the interceptor's Kotlin class; a route without one
            // leaves config null, which also makes transformed null below.
            interceptor.config = meta.extrasBuilder.interceptorConfigs[interceptorClass] as RouteInterceptorConfig?

            // 判斷是否進入攔截器
            if (interceptor.shouldApply(meta, InterceptorPredicate(interceptor, meta))) {
                // 如果能進入，就執行攔截器的自定義邏輯
                interceptor.transformed = interceptor.config?.transform?.invoke(meta)
                interceptor.intercept(meta, callback)
            } else {
                // 如果不進入，就直接繼續下一個攔截器
                callback.launch(meta)
            }

            // 從暫存中移除這個攔截器的配置
            meta.extrasBuilder.interceptorConfigs.remove(interceptorClass)
        } else if (index == chain.size) {
            // 如果索引達到鏈的大小，就啟動路由
            launcher.launch(meta)
        }
    }

    companion object {
        @JvmStatic
        @Throws(ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
        fun loadInterceptor(name: String): RouteInterceptor {
            // Cached instances are reused, so one interceptor object serves every route that names
            // it.
            var interceptor = RouteRegistry.interceptorMap[name]
            if (interceptor == null) {
                interceptor = Class.forName(name).newInstance() as RouteInterceptor
                if (interceptor is GlobalInterceptor) {
                    // Global interceptors are rejected before caching, so each such request
                    // creates a new instance and throws again.
                    throw IllegalArgumentException("Destination interceptor should not be global")
                }
                RouteRegistry.interceptorMap[interceptor.javaClass.name] = interceptor
            }
            return interceptor
        }
    }
}
