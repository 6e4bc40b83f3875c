/*
 * Navigates to the given route from the holder activity with no callback, then finishes that
 * activity.
 */
package app.startup3

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.RouteMeta

class RouteNavigateAndFinish(private val activity: ContentFragmentHolderActivity) : (RouteMeta) -> Unit {
    override fun invoke(meta: RouteMeta) {
        meta.navigateWithCallback(activity, null)
        activity.finish()
    }
}
