/*
 * When invoked with a DestinationBuilder, binds MemberBindCardFragmentRoute to the value
 * ClassNameResolver.getClassName returns for MemberBindCardFragment's class, acting as a
 * (DestinationBuilder) -> Unit function.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment

object MemberBindCardFragmentRegistration : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(
            ClassNameResolver.getClassName(
                builder,
                "\$this\$nyfragment",
                MemberBindCardFragment::class.java,
                "getName(...)",
            ),
            MemberBindCardFragmentRoute,
        )
    }
}
