/*
 * Ignores the event's contents and, on each event, starts the login flow for a result from the
 * fragment.
 */
package app.navigation.sidebar

import app.navigation3.PageRoutes
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import app.event.Event

class SidebarRefreshHandler(
    private val fragment: MultiLayerNavigationFragment
) : (Event<*>) -> Unit {
    override fun invoke(event: Event<*>) {
        PageRoutes.startLoginForResult(fragment)
    }
}
