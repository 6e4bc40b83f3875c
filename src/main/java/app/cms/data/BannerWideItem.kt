/*
 * Presents a CMS banner as a DataItem with fixed type 3 and no label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsBanner

class BannerWideItem(
    override val data: CmsBanner
) : DataItem<CmsBanner> {

    override val type: Int get() {
        return 3
    }

    override val label: String? get() {
        return null
    }
}
