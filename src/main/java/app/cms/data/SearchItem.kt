package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsSearchModule

/**
 * Has no label; data exposes the whole search module.
 */
class SearchItem(private val searchModule: CmsSearchModule) : DataItem {
    override val type = 17
    override val label: String? = null
    override val data: Any = searchModule
}
