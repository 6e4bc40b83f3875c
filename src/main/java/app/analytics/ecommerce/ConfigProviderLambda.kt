/*
 * Builds a new ShoppingCartWebViewConfig from the owner's context on each invocation.
 */
package app.analytics.ecommerce

import com.torlanix.base.config.ShoppingCartWebViewConfig

class ConfigProviderLambda(private val owner: ShoppingCartWebReceiver) : () -> ShoppingCartWebViewConfig {

    override fun invoke() = ShoppingCartWebViewConfig(context = owner.context)
}
