/*
 * When invoked, binds PayLaterDeclarationFragment's class name to PayLaterDeclarationRouteInfo in
 * the given DestinationBuilder, which then holds that destination's route details.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.checkoutlist.declaration.PayLaterDeclarationFragment

object PayLaterDeclarationFragmentRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(PayLaterDeclarationFragment::class.java.name, PayLaterDeclarationRouteInfo)
    }
}
