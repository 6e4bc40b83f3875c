/*
 * Registers RewardPointTabFragment with the router under the RewardPointTabRoute entry, keyed by
 * its class name.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.reward.RewardPointTabFragment

object RewardPointTabFragmentRoute : (DestinationBuilder) -> Unit {

    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(RewardPointTabFragment::class.java.name, RewardPointTabRoute)
    }
}
