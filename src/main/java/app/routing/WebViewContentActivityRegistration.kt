/*
 * When invoked with a DestinationBuilder, binds WebViewContentRouteInfo to the value
 * ClassNameResolver.getClassName returns for WebViewContentActivity's class, passing a different
 * label string than the fragment registrations pass.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.web.WebViewContentActivity

object WebViewContentActivityRegistration : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(
            ClassNameResolver.getClassName(
                builder,
                "\$this\$nyactivity",
                WebViewContentActivity::class.java,
                "getName(...)",
            ),
            WebViewContentRouteInfo,
        )
    }
}
