/*
 * Binds the class name of RegularOrderInstructionFragment to the
 * RegularOrderInstructionFragmentEntry route entry when the builder invokes it.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.product.instruction.RegularOrderInstructionFragment

object RegularOrderInstructionRoute : (DestinationBuilder) -> Unit {

    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(RegularOrderInstructionFragment::class.java.name, RegularOrderInstructionFragmentEntry)
    }
}
