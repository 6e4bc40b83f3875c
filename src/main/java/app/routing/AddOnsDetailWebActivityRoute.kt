/*
 * Registers AddOnsDetailWebActivity with the router by pairing its fully qualified class name with
 * the AddOnsDetailWebRouteSpec entry.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.nywebview.addons.AddOnsDetailWebActivity

object AddOnsDetailWebActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(AddOnsDetailWebActivity::class.java.name, AddOnsDetailWebRouteSpec)
    }
}
