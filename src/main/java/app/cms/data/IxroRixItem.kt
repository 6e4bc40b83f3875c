/*
 * Wraps CmsIxroRix data with a label supplied by the caller under fixed type 14.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsIxroRix

class IxroRixItem(
    override val data: CmsIxroRix,
    override val label: String?
) : DataItem<CmsIxroRix> {

    override val type: Int get() {
        return 14
    }
}
