package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Two-column banner entry of type 12; data reads cmsBanner, so reassigning it changes data.
 */
data class CmsItemBannerE_2Columns(
    var cmsBanner: CmsBanner
) : DataItem {
    override val data: Any
        get() = cmsBanner

    override fun getType(): Int {
        return 12
    }

    override fun getLabel(): String? {
        return null
    }
}
