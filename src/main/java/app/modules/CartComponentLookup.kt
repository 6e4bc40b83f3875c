/*
 * Returns the first loaded module that is a CartComponent, and throws a RuntimeException when none
 * matches.
 */
package app.modules

import shoppingcart.salepage.CartComponent

object CartComponentLookup : () -> CartComponent {

    override fun invoke(): CartComponent =
        ModuleRegistry.modules
            .filterIsInstance<CartComponent>()
            .firstOrNull()
            ?: throw RuntimeException("ModuleProvider can't find ${CartComponent::class.simpleName}")
}
