package router2

/**
 * Listener for callers that need one but react to no routing events.
 */
class NoOpRouterListener : RouterListener {
    override fun onRouteStart(tag: String) {
        // do nothing
    }

    override fun onRouteEnd(tag: String) {
        // do nothing
    }

    override fun onRouteReset() {
        // do nothing
    }
}
