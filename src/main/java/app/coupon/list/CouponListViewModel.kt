/*
 * Holds the Compose state for a coupon list screen and loads filter settings and coupons into it.
 * fetchFilterSetting sets the filter-enabled flag and the filter options, then re-applies the
 * current selection. fetchCouponList reads that flag to decide whether the selection is sent with
 * the request, so the filter fetch needs to run first for the selection to apply.
 * applySelectedFilter is the single place that updates selectedFilter and the active-filter flag,
 * and both fetches report non-empty error lists as a ShowErrors event.
 */
package app.coupon.list

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.rx.ErrorHandler
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import coupon.filter.CouponFilterFetcher
import coupon.filter.CouponFilterStateUpdates.markSelectedOptions
import coupon.filter2.FilterOption
import coupon.filter2.SelectedCouponFilter
import coupon.list.compose.CouponListEvent
import coupon.view.CouponComposeTicket
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CouponListViewModel(internal val repo: CouponListRepo) : ViewModel() {

    /**
     * initialFetch sets this to true before its first load, and nothing in this class reads it.
     */
    internal var initialized = false

    internal val _isLoading = mutableStateOf(true)
    val loadingState = _isLoading

    private val _couponList = mutableStateOf<List<CouponComposeTicket>>(listOf())
    val couponListState = _couponList

    internal val _filters = mutableStateOf<List<FilterOption>>(listOf())
    val filtersState = _filters

    private val _filterEnabled = mutableStateOf(false)
    val filterEnabledState = _filterEnabled

    internal val _hasActiveFilter = mutableStateOf(false)
    val hasActiveFilterState = _hasActiveFilter

    internal val _uiState = mutableStateOf<CouponListEvent>(CouponListEvent.Idle)
    val uiStateHolder = _uiState

    internal val _showNotice = mutableStateOf(false)
    val showNoticeState = _showNotice

    internal var selectedFilter: SelectedCouponFilter = SelectedCouponFilter.DEFAULT
    internal var filterSetting: CouponFilterSetting = CouponFilterSetting.empty
    /**
     * Each fetchCouponList call increments this counter, and only the call holding the newest
     * value may publish results or clear loading. For example, if calls 1 and 2 overlap and call 1
     * finishes last, 1 != 2, so its data is dropped.
     */
    private var listRequestId = 0

    /**
     * The fetched data is applied even when the result carries errors, and those errors are then
     * reported as a UI event.
     */
    internal suspend fun fetchFilterSetting() {
        val result = CouponFilterFetcher(ConfigManager.getShopId()).fetchFilterSetting(selectedFilter)
        val data = result.data
        _filterEnabled.value = data.isFilterEnable
        filterSetting = data.setting
        _filters.value = data.pageOptions
        // This must run after _filters is replaced, because applySelectedFilter marks the options
        // currently in filtersState.
        applySelectedFilter(selectedFilter)
        if (result.errors.isNotEmpty()) {
            _uiState.value = CouponListEvent.ShowErrors(result.errors)
        }
    }

    fun fetchCouponList(): Job {
        _isLoading.value = true
        // The ID is taken synchronously before launch, so the order of calls decides which request
        // is newest.
        val requestId = ++listRequestId
        return viewModelScope.launch {
            runCatching {
                // The selected filter only applies while filtering is enabled
                val filter = if (filterEnabledState.value) selectedFilter else SelectedCouponFilter.DEFAULT
                val result = repo.fetchCouponList(filter)
                // Returning here also skips the loading reset below, because the newer request now
                // owns the loading flag.
                if (requestId != listRequestId) return@launch
                _couponList.value = result.data.map {
                    CouponComposeTicket(
                        repo.couponFilter.mapCoupon(it.coupon),
                        repo.couponFilter.buildActionList(it.coupon, it.isAvailable, it.isMemberQualified, it.isMemberCollectionQualified)
                    )
                }
                if (result.errors.isNotEmpty()) {
                    _uiState.value = CouponListEvent.ShowErrors(result.errors)
                }
            }.getOrElse {
                ErrorHandler.handleError(it)
            }
            // Only the newest request clears loading, whether it succeeded or failed.
            if (requestId == listRequestId) _isLoading.value = false
        }
    }

    fun applySelectedFilter(filter: SelectedCouponFilter) {
        // markSelectedOptions returns both the marked option list and the resulting selection, and
        // both are stored. The filter counts as active whenever that selection differs from
        // DEFAULT.
        val marked = markSelectedOptions(filtersState.value, filter)
        _filters.value = marked.pageFilterOptions
        selectedFilter = marked.selectedValue
        _hasActiveFilter.value = selectedFilter != SelectedCouponFilter.DEFAULT
    }
}
