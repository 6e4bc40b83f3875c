/*
 * Gathers the destinations of one package. activity and fragment each create a DestinationBuilder
 * of that target type, run the block on it and add the built RouteStored at once.
 */
package app.routing.builder

import app.router.RouteTargetType
import app.router3.RouteStored

class DestinationGroup(val packageName: String) {
    val destinations  = mutableListOf<RouteStored>()

    /**
     * The block runs before build, so it must set key and name, for example through bindEntry, or
     * nothing is added and the call throws.
     */
    fun activity(builder: DestinationBuilder.() -> Unit) {
        val destinationBuilder = DestinationBuilder(packageName, RouteTargetType.ACTIVITY)
        builder.invoke(destinationBuilder)
        destinations.add(destinationBuilder.build())
    }
    fun fragment(builder: DestinationBuilder.() -> Unit) {
        val destinationBuilder = DestinationBuilder(packageName, RouteTargetType.FRAGMENT)
        builder.invoke(destinationBuilder)
        destinations.add(destinationBuilder.build())
    }

}
