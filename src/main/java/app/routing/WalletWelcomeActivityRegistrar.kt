/*
 * When invoked, binds WalletWelcomeActivity's class name to WalletWelcomeRouteInfo in the given
 * DestinationBuilder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.wallet.WalletWelcomeActivity

object WalletWelcomeActivityRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(WalletWelcomeActivity::class.java.name, WalletWelcomeRouteInfo)
    }
}
