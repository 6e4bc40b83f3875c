package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Square banner entry of type 4, with no label.
 */
class BannerSquareItem(
    override val data: CmsBanner
) : DataItem {
    override fun getType(): Int {
        return 4
    }

    override fun getLabel(): String? {
        return null
    }
}
