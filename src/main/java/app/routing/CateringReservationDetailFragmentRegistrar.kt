/*
 * When invoked, binds CateringReservationDetailFragment's class name to
 * CateringReservationDetailRoute, which supplies that destination's key, argument class and items.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.CateringReservationDetailFragment

object CateringReservationDetailFragmentRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(CateringReservationDetailFragment::class.java.name, CateringReservationDetailRoute)
    }
}
