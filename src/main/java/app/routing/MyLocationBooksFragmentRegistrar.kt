/*
 * When invoked, binds MyLocationBooksFragment's class name to MyLocationBooksFragmentSpec in the
 * given DestinationBuilder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.MyLocationBooksFragment

object MyLocationBooksFragmentRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(MyLocationBooksFragment::class.java.name, MyLocationBooksFragmentSpec)
    }
}
