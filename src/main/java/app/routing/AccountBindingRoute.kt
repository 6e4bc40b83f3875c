/*
 * Registers AccountBindingActivity with the destination builder by binding its fully qualified
 * class name to AccountBindingRouteSpec.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.brivanor.accountbinding.AccountBindingActivity

object AccountBindingRoute : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(AccountBindingActivity::class.java.name, AccountBindingRouteSpec)
    }
}
