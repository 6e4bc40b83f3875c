/*
 * Holds a quick-entry module and its page capacity, e.g. 4 columns by 2 rows gives 8.
 */
package cms.quickentry

import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule

class QuickEntryDataManager(moduleData: CmsQuickEntryModule) {
    val module: CmsQuickEntryModule = moduleData
    val itemsPerPage: Int

    init {
        itemsPerPage = (moduleData.column * moduleData.row)
    }
}
