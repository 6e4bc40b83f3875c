/*
 * Implements (DestinationBuilder) -> Unit, so it can be passed wherever such a function is
 * expected; the bind key is the fully qualified Java class name.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.brivanor.membersetting.phoneverify.VerifyPhoneOnlyActivity

object VerifyPhoneOnlyActivityRoute : (DestinationBuilder) -> Unit {

    override fun invoke(registry: DestinationBuilder) {
        // Registers VerifyPhoneOnlyActivity under its class name with
        // VerifyPhoneOnlyActivityRouteSpec.
        registry.bindEntry(VerifyPhoneOnlyActivity::class.java.name, VerifyPhoneOnlyActivityRouteSpec)
    }
}
