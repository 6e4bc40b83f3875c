package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/**
 * app版型版權宣告
 */
class CopyrightItem(
    private val copyRight: String,
    val moduleKey: String?,
    val spaceInfo: CmsSpaceInfo
) : DataItem {

    override val type: Int = 25
    override val label: String? = moduleKey
    override val data: Any = copyRight

}
