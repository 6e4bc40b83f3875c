/*
 * Registers RegularOrderFragment with the destination builder, binding its class name to
 * RegularOrderFragmentEntry.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.RegularOrderFragment

object RegularOrderFragmentRoute : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(RegularOrderFragment::class.java.name, RegularOrderFragmentEntry)
    }
}
