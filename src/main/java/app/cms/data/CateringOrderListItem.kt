/*
 * Groups catering order rows with a title and space info, and exposes the row list itself as
 * untyped data under fixed type 20 with no label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle

class CateringOrderListItem(
    val cmsTitle: CmsTitle,
    val items: List<CmsItemCateringReservationOrderData>,
    val cmsSpaceInfo: CmsSpaceInfo
) : DataItem<Any> {

    override val data: Any
        get() = items

    override val type: Int get() {
        return 20
    }

    override val label: String? get() {
        return null
    }
}
