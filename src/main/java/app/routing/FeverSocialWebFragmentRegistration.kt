/*
 * When invoked with a DestinationBuilder, binds FeverSocialWebFragmentRouteInfo to the value
 * ClassNameResolver.getClassName returns for FeverSocialWebFragment's class, serving as a plain
 * builder function.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.FeverSocialWebFragment

object FeverSocialWebFragmentRegistration : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(
            ClassNameResolver.getClassName(
                builder,
                "\$this\$nyfragment",
                FeverSocialWebFragment::class.java,
                "getName(...)",
            ),
            FeverSocialWebFragmentRouteInfo,
        )
    }
}
