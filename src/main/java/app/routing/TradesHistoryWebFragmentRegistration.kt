/*
 * When invoked, binds TradesHistoryWebFragment's fully qualified class name to
 * TradesHistoryWebFragmentRoute on the given DestinationBuilder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.TradesHistoryWebFragment

object TradesHistoryWebFragmentRegistration : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(TradesHistoryWebFragment::class.java.name, TradesHistoryWebFragmentRoute)
    }
}
