package com.quasatra.app.morpheus.machine.infra.page

/**
 * A no-argument function giving a fixed kernel log line for route-related config lookup.
 */
object RouteRelatedConfigLog : Function0<String> {
    override fun invoke() = "[KERNEL] getRouteRelatedConfig"
}
