/*
 * Looks up the add-shopping-cart button inside the given binding by its resource id, and repeats
 * that lookup on every invoke.
 */
package app.product.click

import app.wallet.ui.IdResources
import com.torlanix.product.addshoppingcart.ShoppingCartAddShoppingCartBtn
import com.torlanix.ui.AddShoppingCartButton

internal class ShoppingCartButtonFinder(
	private val binding: ShoppingCartAddShoppingCartBtn
) : () -> AddShoppingCartButton {
	override fun invoke(): AddShoppingCartButton = binding.findViewById(IdResources.shoppingcart_add_shoppingcart_button)
}
