package app.scan

import android.app.Activity
import app.modules.ModuleHolder
/**
 * Implements Function0 so an instance can be passed straight where a () -> Unit click handler is
 * expected.
 */
class OnlineCardClick(
    val activity: Activity?, val internationalCode: String
) : Function0<Unit> {
    override fun invoke() {
        // Resolves the code to a route through the registered resolver and opens it, if any.
        val resolver = ModuleHolder.registry
        // With no registered resolver, or no route for the code, the click does nothing.
        if (resolver != null) {
            resolver.resolveUrlRoute(internationalCode)?.navigate(activity)
        }
    }

}
