/*
 * Groups product metadata with a title and space info, and exposes the product list itself as
 * untyped data under fixed type 18 with no label.
 */
package app.cms.data

import app.cms.product.ProductMeta
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

class ItemListItem(
    val cmsTitle: CmsTitle,
    val items: List<ProductMeta>,
    val cmsSpaceInfo: CmsSpaceInfo
) : DataItem<Any> {

    override val data: Any
        get() = items

    override val type: Int get() {
        return 18
    }

    override val label: String? get() {
        return null
    }
}
