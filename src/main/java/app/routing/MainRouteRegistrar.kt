/*
 * Registers five routes with a DestinationGroup, three as activities and two as fragments, apart
 * from the list kept by AppRouteRegistrar.
 */
package app.routing

import app.routing.builder.DestinationGroup

object MainRouteRegistrar : (DestinationGroup) -> Unit {
    override fun invoke(modules: DestinationGroup) {
        modules.activity(ShoppingCartRoute)
        modules.activity(PromotionGiftCatalogActivityRegistrar)
        modules.fragment(PayLaterDeclarationFragmentRegistrar)
        modules.fragment(MelnoLorWebFragmentRegistrar)
        modules.activity(ShoppingCartV2ActivityRegistrar)
    }
}
