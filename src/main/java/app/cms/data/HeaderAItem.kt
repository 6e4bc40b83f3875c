package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsHeaderA

/**
 * Header A entry of type 0, with no label.
 */
class HeaderAItem(override val data: CmsHeaderA) : DataItem {
    override fun getType(): Int = 0


    override fun getLabel(): String? {
        return null
    }
}
