/*
 * Holds a replaceable banner reference, and data returns whichever cmsBanner is current on each
 * read, with type 23 and no label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsBanner

data class CmsItemBannerF_6Columns(
    var cmsBanner: CmsBanner
) : DataItem<Any> {
    override val data: Any
        get() = cmsBanner

    override val type: Int get() {
        return 23
    }

    override val label: String? get() {
        return null
    }
}
