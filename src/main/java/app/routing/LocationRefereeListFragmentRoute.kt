/*
 * Function object binding LocationRefereeListFragment's Java class name to
 * LocationRefereeListFragmentEntry with one bindEntry call on the given builder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.settings.referee.LocationRefereeListFragment

object LocationRefereeListFragmentRoute : (DestinationBuilder) -> Unit {

    override fun invoke(registry: DestinationBuilder) {
        registry.bindEntry(LocationRefereeListFragment::class.java.name, LocationRefereeListFragmentEntry)
    }
}
