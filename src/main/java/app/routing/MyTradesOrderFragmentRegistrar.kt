/*
 * When invoked, binds MyTradesOrderFragment's class name to MyTradesOrderRoute in the given
 * DestinationBuilder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.MyTradesOrderFragment

object MyTradesOrderFragmentRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(MyTradesOrderFragment::class.java.name, MyTradesOrderRoute)
    }
}
