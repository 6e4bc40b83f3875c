package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Six-column banner entry of type 23; data reads cmsBanner, so reassigning it changes data.
 */
data class CmsItemBannerF_6Columns(
    var cmsBanner: CmsBanner
) : DataItem {
    override val data: Any
        get() = cmsBanner

    override fun getType(): Int {
        return 23
    }

    override fun getLabel(): String? {
        return null
    }
}
