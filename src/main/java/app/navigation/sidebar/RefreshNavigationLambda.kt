/*
 * Event callback that opens login for a result from the given navigation fragment.
 */
package app.navigation.sidebar

import app.navigation3.PageRoutes
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import app.event.Event

class RefreshNavigationLambda(private val fragment: MultiLayerNavigationFragment) : (@JvmSuppressWildcards Event<Boolean>?) -> Unit {
    /**
     * Ignores the event, even a null one, and always starts login.
     */
    override fun invoke(event: Event<Boolean>?) {
        PageRoutes.startLoginForResult(fragment)
    }
}
