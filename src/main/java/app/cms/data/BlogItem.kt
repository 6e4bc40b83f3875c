package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsBlogItem
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

/**
 * Blog entry of type 8; title, space info and enabledBuyButton ride along with the blog data.
 */
class BlogItem(
    override val data: CmsBlogItem,
    val cmsTitle: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo,
    val enabledBuyButton: Int,
    private val label: String?
) : DataItem {

    override fun getType(): Int {
        return 8
    }

    override fun getLabel(): String? {
        return label
    }
}
