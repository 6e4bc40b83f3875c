/*
 * Pairs blog detail data with its title and space info in a DataItem of fixed type 9, and the
 * label is always null.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsBlogBDetail
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

class BlogDetailItem(
    override val data: CmsBlogBDetail,
    val cmsTitle: CmsTitle,
    val cmsSpaceInfo: CmsSpaceInfo
) : DataItem<CmsBlogBDetail> {

    override val type: Int get() {
        return 9
    }

    override val label: String? get() {
        return null
    }
}
