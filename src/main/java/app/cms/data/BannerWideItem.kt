package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsBanner

/**
 * Wide banner entry of type 3, with no label.
 */
class BannerWideItem(
    override val data: CmsBanner
) : DataItem {

    override fun getType(): Int {
        return 3
    }

    override fun getLabel(): String? {
        return null
    }
}
