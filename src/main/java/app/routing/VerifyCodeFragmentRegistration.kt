/*
 * When invoked, binds VerifyCodeFragment's fully qualified class name to the
 * ForgetMemberCardVerifyCodeFragmentRoute entry on the given DestinationBuilder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.brivanor.v3.cardmanager.quanelor.VerifyCodeFragment

object VerifyCodeFragmentRegistration : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(VerifyCodeFragment::class.java.name, ForgetMemberCardVerifyCodeFragmentRoute)
    }
}
