/*
 * Sets up a route interceptor entry. Its route is rewritten by RouteMetaTransform, and on entry it
 * is navigated to from the holder activity, which then finishes.
 */
package app.startup3

import app.route.RouteInterceptorEntry
import com.torlanix.ContentFragmentHolderActivity

class InterceptInfoConfigurer(private val activity: ContentFragmentHolderActivity) : (RouteInterceptorEntry) -> Unit {
    override fun invoke(entry: RouteInterceptorEntry) {
        val it = entry.config
        it.transform = RouteMetaTransform
        it.enterAction = RouteNavigateAndFinish(activity)
    }
}
