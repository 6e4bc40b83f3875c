package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.navigationpage.NavigationPageActivity

/**
 * Binds NavigationPageActivity as an activity destination to the NavigationPageActivityRoute
 * spec.
 */
object NavigationPageActivityRegistrar : (DestinationBuilder) -> Unit {

    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(NavigationPageActivity::class.java.name, NavigationPageActivityRoute)
    }
}
