/*
 * Implements (DestinationBuilder) -> Unit, so it can be handed to anything taking such a function;
 * each call makes one bindEntry keyed by the Java class name.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.ContentFragmentHolderActivity

object ContentFragmentHolderActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(registry: DestinationBuilder) {
        // Registers ContentFragmentHolderActivity under its class name with
        // ContentFragmentHolderActivityRouteSpec.
        registry.bindEntry(ContentFragmentHolderActivity::class.java.name, ContentFragmentHolderActivityRouteSpec)
    }
}
