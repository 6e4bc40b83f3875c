/*
 * When invoked, binds ShoppingCartV2Activity's class name to ShoppingCartV2ArgsSpec in the given
 * DestinationBuilder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

object ShoppingCartV2ActivityRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(ShoppingCartV2Activity::class.java.name, ShoppingCartV2ArgsSpec)
    }
}
