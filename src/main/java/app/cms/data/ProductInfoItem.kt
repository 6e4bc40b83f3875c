/*
 * Describes a type-24 entry for a product info module with its grid size in rows and columns, its
 * spacing and its title.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsProductInfo
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

class ProductInfoItem(val key: String?, val productInfo : CmsProductInfo?, val spaceInfo: CmsSpaceInfo, val title: CmsTitle, val rowCount: Int, val columnCount:Int) : DataItem<Any> {
    override val type: Int = 24
    override val label: String? = key
    /**
     * The data is always Unit, so readers must take productInfo and the other properties directly.
     */
    override val data: Any = Unit
}
