/*
 * Registers AddOnsExtraPurchaseListWebActivity with the router by pairing its fully qualified
 * class name with the AddOnsExtraPurchaseListWebArgsSpec entry.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.nywebview.addons.AddOnsExtraPurchaseListWebActivity

object AddOnsExtraPurchaseListWebActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(AddOnsExtraPurchaseListWebActivity::class.java.name, AddOnsExtraPurchaseListWebArgsSpec)
    }
}
