package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Compact banner entry of type 5, with no label.
 */
class BannerCompactItem(
    override val data: CmsBanner
) : DataItem {
    override fun getType(): Int {
        return 5
    }

    override fun getLabel(): String? {
        return null
    }
}
