/*
 * Wraps an activity detail, its space info and an enabled flag as a DataItem whose data is the
 * detail, with fixed type 10 and no label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsActivityADetail
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo

class ActivityADetailItem(
    val detail: CmsActivityADetail,
    val spaceInfo: CmsSpaceInfo,
    val enabled: Boolean
) : DataItem<Any> {

    override val data: Any
        get() = detail

    override val type: Int get() {
        return 10
    }

    override val label: String? get() {
        return null
    }
}
