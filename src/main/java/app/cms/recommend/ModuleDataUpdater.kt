package app.cms.recommend

import app.cms.module.CmsModuleItem
import com.torlanix.data.model.cms.CmsModuleEnum

/**
 * One implementation per CMS module type, identified by type.
 */
interface ModuleDataUpdater {
    fun addModuleResponse(moduleResponse: CmsModuleItem<*, *>)
    fun refresh()
    val type: CmsModuleEnum
}
