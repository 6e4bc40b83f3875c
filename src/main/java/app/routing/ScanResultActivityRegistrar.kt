/*
 * When invoked, binds ScanResultActivity's class name to ScanResultRouteSpec in the given
 * DestinationBuilder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.scan.ScanResultActivity

object ScanResultActivityRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(ScanResultActivity::class.java.name, ScanResultRouteSpec)
    }
}
