package app.cms

import app.cms.module.CmsModuleItem

import com.torlanix.data.model.catering.CateringReservation
import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * Replaces the CateringReservation CMS module with freshly loaded reservation data.
 */
class CateringReservationModuleReplacer(private val repo: CmsRepoV2) : CmsModuleReplacer {

    /**
     * Returns the module with the loaded [CateringReservation] as its data field.
     */
    override suspend fun replaceModule(module: CmsModuleItem<*, *>): CmsModuleItem<*, *>? {
        // Always builds a replacement, so this replacer never returns null.
        val reservation = repo.queryCateringReservation()

        // Keeps the original key and attributes, swapping only the data.
        return CmsModuleItem(
            type = CmsModuleEnum.CateringReservation,
            moduleKey = module.moduleKey,
            attributes = module.attributes,
            data = reservation,
        )
    }
}
