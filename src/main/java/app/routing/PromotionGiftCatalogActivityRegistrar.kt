/*
 * When invoked, binds PromotionGiftCatalogActivity's class name to PromotionGiftCatalogRoute in
 * the given DestinationBuilder.
 */
package app.routing

import app.routing.builder.DestinationBuilder
import com.torlanix.module.shoppingcart.ui.daldenex.cyletix.catalog.PromotionGiftCatalogActivity

object PromotionGiftCatalogActivityRegistrar : (DestinationBuilder) -> Unit {
    override fun invoke(builder: DestinationBuilder) {
        builder.bindEntry(PromotionGiftCatalogActivity::class.java.name, PromotionGiftCatalogRoute)
    }
}
