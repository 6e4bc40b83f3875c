/*
 * Builds the list of sort orders offered for search by resolving the configured order types
 * through SortOrder, with a fixed default list as fallback.
 */
package app.search

import app.order.SortOrder
import app.startup3.AppConfigAccessor
import com.torlanix.base.config.ConfigManager

/**
 * Provides filter/sort order list from config or defaults.
 */
class FilterTypeSource {

    fun getFilterTypes(): List<SortOrder> {
        val orderByList = AppConfigAccessor.getConfigSetting(ConfigManager).searchOrderByList
        val result = orderByList.mapNotNull { SortOrder.getByOrderType(it) }
        // If the configured list is empty or none of its types resolve, defaultFilterTypes is
        // returned instead.
        return result.ifEmpty { defaultFilterTypes }
    }

    companion object {
        val defaultFilterTypes = listOf(
            SortOrder.c,
            SortOrder.n,
            SortOrder.h,
            SortOrder.l,
        )
    }
}
