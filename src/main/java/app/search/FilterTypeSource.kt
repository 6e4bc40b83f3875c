package app.search

import app.order.SortOrder
import app.startup3.AppConfigAccessor
import com.torlanix.base.config.ConfigManager

/**
 * Provides filter/sort order list from config or defaults.
 */
class FilterTypeSource {

    fun getFilterTypes(): List<SortOrder> {
        // Unknown order types from config are dropped rather than failing.
        val orderByList = AppConfigAccessor.getConfigSetting(ConfigManager.getInstance()).searchOrderByList
        val result = orderByList.mapNotNull { SortOrder.findByOrderType(it) }
        // If config yields no recognised order types, the fixed default order is used.
        return result.ifEmpty { defaultFilterTypes }
    }

    companion object {
        val defaultFilterTypes = listOf(
            SortOrder.CORRELATION,
            SortOrder.NEWEST,
            SortOrder.PRICE_HIGH_TO_LOW,
            SortOrder.PRICE_LOW_TO_HIGH,
        )
    }
}
