/*
 * Wraps CmsIxroRix data under fixed type 15 and reads its label from the data's moduleKey each
 * time.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsIxroRix

class IxroRixModuleItem(
    override val data: CmsIxroRix
) : DataItem<CmsIxroRix> {
    override val type: Int get() {
        return 15
    }

    override val label: String? get() {
        return data.moduleKey
    }
}
