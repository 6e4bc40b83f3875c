package app.o2o.location

import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * Wrapper for store list data with metadata for UI state management.
 *
 * @param isNonFiltered Whether this is an unfiltered list
 * @param isLoadMore Whether this is a pagination load or initial load
 * @param isPullToRefresh Whether this load was triggered by pull-to-refresh
 * @param shopList The actual store list data
 * @param leftTitle The scope/filter title for display (Area, City or OverSea)
 */
data class ShopListDataWrapper(
    val isNonFiltered: Boolean,
    val isLoadMore: Boolean,
    val isPullToRefresh: Boolean,
    val shopList: List<LocationListDataList>?,
    val leftTitle: LocationScope?,
)
