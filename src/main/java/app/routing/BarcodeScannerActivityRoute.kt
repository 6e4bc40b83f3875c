/*
 * Registers BarcodeScannerActivity with the router under the BarcodeScannerActivitySpec entry,
 * keyed by its fully qualified class name.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.scan.BarcodeScannerActivity

object BarcodeScannerActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(BarcodeScannerActivity::class.java.name, BarcodeScannerActivitySpec)
    }
}
