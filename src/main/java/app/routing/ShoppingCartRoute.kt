/*
 * Registers ShoppingCartActivity with the destination builder, binding its class name to
 * ShoppingCartRouteSpec.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity

object ShoppingCartRoute : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(ShoppingCartActivity::class.java.name, ShoppingCartRouteSpec)
    }
}
