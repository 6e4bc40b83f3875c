/*
 * Holds a replaceable banner reference, and data returns whichever cmsBanner is current on each
 * read, with type 12 and no label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsBanner

data class CmsItemBannerE_2Columns(
    var cmsBanner: CmsBanner
) : DataItem<Any> {
    override val data: Any
        get() = cmsBanner

    override val type: Int get() {
        return 12
    }

    override val label: String? get() {
        return null
    }
}
