package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

/**
 * app版型版權宣告
 */
class CopyrightItem(
    val copyright: String,
    val moduleKey: String?,
    val spaceInfo: CmsSpaceInfo
) : DataItem<Any> {

    override val type: Int = 25
    override val label: String? = moduleKey
    override val data: Any = copyright

}
