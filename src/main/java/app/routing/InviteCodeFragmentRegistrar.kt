/*
 * When invoked, binds InviteCodeFragment's class name to InviteCodeFragmentRoute in the given
 * DestinationBuilder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.invitecode.InviteCodeFragment

object InviteCodeFragmentRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(InviteCodeFragment::class.java.name, InviteCodeFragmentRoute)
    }
}
