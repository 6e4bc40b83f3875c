/*
 * Starts the login screen for a result from the fragment the first time a one-shot event is
 * consumed; already handled events do nothing.
 */
package app.sidebar

import com.torlanix.navigationpage.NavigationPageFragment
import app.event.Event
import app.navigation3.PageRoutes

class ShowRefereeLambda(private val fragment: NavigationPageFragment) : (Event<Boolean>) -> Unit {
    override fun invoke(event: Event<Boolean>) {
        @Suppress("NAME_SHADOWING")
        val event: Boolean? = event.getContentIfNotHandled()
        if (event != null) {
            PageRoutes.startLoginForResult(fragment)
        }
    }
}
