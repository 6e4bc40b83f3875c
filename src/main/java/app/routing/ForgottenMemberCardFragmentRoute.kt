/*
 * Function object that binds ForgottenMemberCardBindFragment's Java class name to
 * ForgottenMemberCardBindFragmentRoute with a single bindEntry call on the given builder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgottenMemberCardBindFragment

object ForgottenMemberCardFragmentRoute : (DestinationBuilder) -> Unit {

    override fun invoke(registry: DestinationBuilder) {
        registry.bindEntry(ForgottenMemberCardBindFragment::class.java.name, ForgottenMemberCardBindFragmentRoute)
    }
}
