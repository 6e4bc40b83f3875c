package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsHeaderB

/**
 * Header B entry of type 1, with no label.
 */
class HeaderBItem(override val data: CmsHeaderB) : DataItem {
    override fun getType(): Int = 1


    override fun getLabel(): String? {
        return null
    }
}
