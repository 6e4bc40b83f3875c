/*
 * Wraps a quick entry module as a type-16 list entry with no label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

class QuickEntryItem(val quickEntry: CmsQuickEntryModule) : DataItem<Any> {
    override val type = 16
    override val label: String? = null
    override val data: Any = quickEntry
}
