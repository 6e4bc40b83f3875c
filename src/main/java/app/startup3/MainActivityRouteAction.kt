/*
 * Reads MainActivityArgs from the extras of the handler activity's intent. If they carry an
 * instant destination, it navigates there and returns true; otherwise it returns false.
 */
package app.startup3

import app.routeargs.RouteArgsLazy
import com.torlanix.base.router.args.MainActivityArgs

class MainActivityRouteAction(private val handler: NotifyMessageHandler) : () -> Boolean {

    override fun invoke(): Boolean {
        // A null activity gives null args, so the result is false. A null intent or null extras
        // throws IllegalStateException.
        val args = handler.activity?.let {
            RouteArgsLazy(MainActivityArgs::class) {
                checkNotNull(it.intent) { "Activity $it has null intent" }.extras
                    ?: throw IllegalStateException("Activity $it has null extras")
            }.value
        }
        val instant = args?.instantDestination
        if (instant != null) {
            instant.navigateWithCallback(handler.activity, null)
            return true
        }
        return false
    }
}
