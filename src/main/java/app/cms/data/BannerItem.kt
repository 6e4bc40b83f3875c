package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Banner entry of type 2, with no label.
 */
class BannerItem(
    override val data: CmsBanner
) : DataItem {

    override fun getType(): Int {
        return 2
    }

    override fun getLabel(): String? {
        return null
    }
}
