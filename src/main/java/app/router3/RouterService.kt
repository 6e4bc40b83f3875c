/*
 * Bundles the interceptor chain with the determiner service so routing code can share them.
 */
package app.router3

import app.router.determiner.DeterminerService
import app.router.interceptor.InterceptorChain

data class RouterService(
    val interceptorService: InterceptorChain,
    val determinerService: DeterminerService,
)
