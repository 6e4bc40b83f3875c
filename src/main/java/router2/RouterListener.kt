/*
 * Callbacks for route start, end and reset. startRouter resets the listener before signalling a
 * start tagged "NyRouter".
 */
package router2

interface RouterListener {
    fun onRouteStart(tag: String)
    fun onRouteEnd(tag: String)
    fun onRouteReset()

    object RouterListenerDefaults {
        @JvmStatic
        fun startRouter(listener: RouterListener, tag: String) {
            listener.onRouteReset()
            listener.onRouteStart("NyRouter")
        }
    }
}
