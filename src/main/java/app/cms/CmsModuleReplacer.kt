package app.cms

import app.cms.module.CmsModuleItem

/**
 * Shared contract for CMS module replacers, implemented by
 * BuyAgainModuleReplacer and CateringReservationModuleReplacer.
 */
interface CmsModuleReplacer {
    /**
     * Returns null when the module should be left as it is.
     */
    suspend fun replaceModule(module: CmsModuleItem<*, *>): CmsModuleItem<*, *>?
}
