/*
 * Registers O2OLocationListFragment with the destination builder, binding its fully qualified
 * class name to O2OLocationListRouteInfo.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.pelsato.newlocation.O2OLocationListFragment

object O2OLocationListRoute : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(O2OLocationListFragment::class.java.name, O2OLocationListRouteInfo)
    }
}
