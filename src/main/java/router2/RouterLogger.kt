package router2

/**
 * Reports router life-cycle messages ("NyRouter init start." ...) to the engine's listener, which
 * receives each message as the tag of a routing step.
 */
object RouterLogger {
    @JvmStatic
    fun log(listener: RouterListener, message: String) {
        listener.onRouteStart(message)
    }
}
