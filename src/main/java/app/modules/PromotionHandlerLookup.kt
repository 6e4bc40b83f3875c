/*
 * Returns the first loaded module that is a PromotionHandler, and throws a RuntimeException when
 * none matches.
 */
package app.modules

import promotion2.PromotionHandler

object PromotionHandlerLookup : () -> PromotionHandler {

    override fun invoke(): PromotionHandler =
        ModuleRegistry.modules
            .filterIsInstance<PromotionHandler>()
            .firstOrNull()
            ?: throw RuntimeException("ModuleProvider can't find ${PromotionHandler::class.simpleName}")
}
