/*
 * Registers StandardScanResultActivity with the router by pairing its class name with the
 * StandardScanResultSpec entry.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.scan.StandardScanResultActivity

object StandardScanResultActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(StandardScanResultActivity::class.java.name, StandardScanResultSpec)
    }
}
