/*
 * Singleton callable that wraps a key list in KeyListAction and passes it to the interceptor
 * service's loadInterceptorKeys on NyRouterEngine.routerService.
 */
package com.torlanix.nineyirouter

object LoadKeysAction : (List<String>) -> Unit {
    override fun invoke(keyList: List<String>) =
        NyRouterEngine.routerService.interceptorService.loadInterceptorKeys(
            KeyListAction(keyList)
        )
}
