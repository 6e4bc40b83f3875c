/*
 * Holds one CMS module as its type, key, parsed attributes and parsed data.
 */
package app.cms.module

import com.torlanix.data.model.cms.CmsModuleEnum

class CmsModuleItem<AttributeT, DataT>(
    val type: CmsModuleEnum,
    val moduleKey: String?,
    val attributes: AttributeT,
    val data: DataT,
)
