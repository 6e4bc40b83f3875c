package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorWebFragment

object MelnoLorWebFragmentRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        // Registers the quick checkout web fragment under its class name with
        // MelnoLorWebFragmentEntry.
        builder.bindEntry(MelnoLorWebFragment::class.java.name, MelnoLorWebFragmentEntry)
    }
}
