/*
 * Registers VirtualProductWebViewFragment with the destination builder, binding its fully
 * qualified class name to VirtualProductRoute.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.brivanor.v2.virtualproduct.VirtualProductWebViewFragment

object VirtualProductWebViewRoute : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(VirtualProductWebViewFragment::class.java.name, VirtualProductRoute)
    }
}
