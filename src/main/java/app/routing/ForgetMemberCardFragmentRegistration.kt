/*
 * When invoked with a DestinationBuilder, binds ForgetMemberCardFragmentRoute to the value
 * ClassNameResolver.getClassName returns for ForgetMemberCardFragment's class, so the object
 * serves as a (DestinationBuilder) -> Unit function.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.brivanor.v3.cardmanager.quanelor.ForgetMemberCardFragment

object ForgetMemberCardFragmentRegistration : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(
            ClassNameResolver.getClassName(
                builder,
                "\$this\$nyfragment",
                ForgetMemberCardFragment::class.java,
                "getName(...)",
            ),
            ForgetMemberCardFragmentRoute,
        )
    }
}
