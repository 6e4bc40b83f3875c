/*
 * Wraps a search module as a type-17 list entry with no label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsSearchModule

class SearchItem(val searchModule: CmsSearchModule) : DataItem<Any> {
    override val type = 17
    override val label: String? = null
    override val data: Any = searchModule
}
