/*
 * When invoked with a DestinationBuilder, binds BindingFavoriteLocationFragmentSpec to the value
 * ClassNameResolver.getClassName returns for BindingFavoriteLocationFragment's class, so the
 * object can be passed wherever a (DestinationBuilder) -> Unit is expected.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.BindingFavoriteLocationFragment

object BindingFavoriteLocationFragmentRegistration : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(
            ClassNameResolver.getClassName(
                builder,
                "\$this\$nyfragment",
                BindingFavoriteLocationFragment::class.java,
                "getName(...)",
            ),
            BindingFavoriteLocationFragmentSpec,
        )
    }
}
