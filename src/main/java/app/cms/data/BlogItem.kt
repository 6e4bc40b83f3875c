package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsBlogItem
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Blog entry of type 8; title, space info and the module's blog count (sortOrder) ride along
 * with the blog data.
 */
class BlogItem(
    override val data: CmsBlogItem,
    val cmsTitle: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val sortOrder: Int,
    override val label: String?
) : DataItem<CmsBlogItem> {

    override val type: Int get() {
        return 8
    }
}
