/*
 * Holds the Compose state for a screen that lists a member's taken, unexpired coupons with filter
 * chips, loading both through MyCouponRepo and CouponFilterFetcher. initialFetch is the entry
 * point: it loads the filter setting, which marks the selected chips through applyFilter, then
 * runs fetchMyCoupon and waits for it, then sets the offline flag. A chip tap goes through
 * onSelectCoupon, which updates currentFilter and refetches. Navigation and error events are
 * posted to uiState for the screen to observe, and isLoading is cleared in each fetch's finally
 * block.
 */
package app.coupon.mycoupon

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coupon3.OfflineCouponStoreInfo
import app.localization.LocaleCurrencyHelper
import app.rx.ErrorHandler
import app.settings.LanguageSettings
import com.torlanix.base.config.ConfigManager
import com.torlanix.data.model.cytero.v2.CouponActType
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.MemberCoupon
import com.torlanix.data.model.cytero.v2.MyCouponStatus
import coupon.filter.CouponFilterFetcher
import coupon.filter.CouponFilterStateUpdates.markSelectedOptions
import coupon.filter.CouponFilterStateUpdates.selectOption
import coupon.filter2.FilterOption
import coupon.filter2.SelectedCouponFilter
import coupon.mycoupon.CouponNavigation
import coupon.view.CouponComposeTicket
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyCouponViewModel(internal val repo: MyCouponRepo) : ViewModel() {

    /**
     * Set to true before any fetching starts, so it stays true even if the fetch then fails.
     */
    var hasFetched: Boolean = false

    internal val isLoading = mutableStateOf(true)
    val isLoadingState: MutableState<Boolean> = isLoading

    private val myCoupons = mutableStateOf(emptyList<CouponComposeTicket>())
    val myCouponsState: MutableState<List<CouponComposeTicket>> = myCoupons

    private val filteredItems = mutableStateOf(emptyList<FilterOption>())
    val filteredItemsState: MutableState<List<FilterOption>> = filteredItems

    private val isFilterActive = mutableStateOf(false)
    val isFilterActiveState: MutableState<Boolean> = isFilterActive

    private val isFilterChanged = mutableStateOf(false)
    val isFilterChangedState: MutableState<Boolean> = isFilterChanged

    /**
     * Holds one event at a time, so each new navigation or error replaces the previous one.
     */
    internal val uiState = mutableStateOf<CouponNavigation>(CouponNavigation.NavigateUp)
    val uiStateFlow: MutableState<CouponNavigation> = uiState

    private val isOfflineAvailable = mutableStateOf(false)
    val isOfflineAvailableState: MutableState<Boolean> = isOfflineAvailable

    /**
     * The selection sent to the repo; comparing it with DEFAULT_USING_SORT decides
     * isFilterChanged.
     */
    internal var currentFilter = SelectedCouponFilter.DEFAULT_USING_SORT
    internal var filterSetting: CouponFilterSetting = CouponFilterSetting.empty

    private suspend fun fetchFilterSetting() {
        val shopId = ConfigManager.getShopId()
        val filterSetting = CouponFilterFetcher(shopId)
            .fetchFilterSetting(currentFilter)

        // The returned data is applied even when errors are present, and the errors are posted
        // only afterwards.
        isFilterActive.value = filterSetting.data.isFilterEnable
        this@MyCouponViewModel.filterSetting = filterSetting.data.setting
        filteredItems.value = filterSetting.data.pageOptions

        // Runs after filteredItems is replaced, so the selection marks land on the freshly fetched
        // options.
        applyFilter(currentFilter)

        if (filterSetting.errors.isNotEmpty()) {
            uiState.value = CouponNavigation.ShowErrors(filterSetting.errors)
        }
    }

    fun fetchMyCoupon(): Job {
        isLoading.value = true
        return viewModelScope.launch {
            try {
                // If the setting disables filtering, currentFilter is kept but the default sort is
                // sent instead.
                val filter = if (isFilterActive.value) currentFilter else SelectedCouponFilter.DEFAULT_USING_SORT
                myCoupons.value = repo.fetchMyCoupon(filter)
                    // Only taken coupons that have not expired yet
                    .filter {
                        when (it.status) {
                            // Any status other than Take is dropped. A missing end time becomes 0,
                            // so that coupon is also dropped. For example, with an end of 1000, a
                            // coupon is kept at now=999 and dropped at now=1000.
                            MyCouponStatus.Take -> System.currentTimeMillis() < (it.usingEndDateTime?.timeLong ?: 0)
                            else -> false
                        }
                    }
                    .map { coupon ->
                        CouponComposeTicket(
                            repo.couponSorter.toCouponItem(coupon),
                            repo.couponSorter.toCouponDetail(coupon)
                        )
                    }
            } catch (e: Throwable) {
                // On failure myCoupons keeps its previous list.
                ErrorHandler.handleError(e)
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * With rethrowOnError false, errors are swallowed without reaching ErrorHandler.
     */
    internal suspend fun initialFetch(rethrowOnError: Boolean) {
        try {
            hasFetched = true
            fetchFilterSetting()
            // join makes the offline flag and the final isLoading reset wait for the list.
            // fetchMyCoupon catches its own errors, so they do not reach the catch here.
            fetchMyCoupon().join()
            // True when the locale's currency is not the primary one.
            isOfflineAvailable.value = !LocaleCurrencyHelper.isPrimaryCurrency(LanguageSettings(repo.context))
        } catch (e: Throwable) {
            if (rethrowOnError) {
                ErrorHandler.handleError(e)
            }
        } finally {
            isLoading.value = false
        }
    }

    /**
     * Posts nothing if no member coupon matches both ids. Missing type and act type fall back to
     * All and Unknown.
     */
    fun useOfflineCoupon(couponId: Long, couponSlaveId: Long) {
        repo.findMemberCoupon(couponId, couponSlaveId)?.let {
            uiState.value = CouponNavigation.NavigateToDetail(
                couponId,
                couponSlaveId,
                it.couponType ?: CouponType.All,
                it.actType ?: CouponActType.Unknown
            )
        }
    }

    /**
     * Without an exchangeLocationId the repo is not queried, and an empty OfflineCouponStoreInfo
     * is used.
     */
    private suspend fun useOfflineCouponCoroutine(rethrowOnError: Boolean, it: MemberCoupon, couponId: Long, couponSlaveId: Long) {
        try {
            val storeInfo = it.exchangeLocationId?.let {
                repo.getOfflineCouponStoreInfo(it.toLong())
            } ?: OfflineCouponStoreInfo("", "")
            uiState.value = CouponNavigation.OfflineUseByApp(couponId, couponSlaveId, it.couponType ?: CouponType.All, it.cyteRoCustomId, it.isExchangeLocation
                ?: false, storeInfo)

        } catch (e: Throwable) {
            if (rethrowOnError) {
                ErrorHandler.handleError(e)
            }
        } finally {
            isLoading.value = false
        }
    }

    /**
     * A tapped filter chip: marks it selected, stores the new selection and refetches the list.
     */
    fun onSelectCoupon(option: FilterOption) {
        selectOption(filteredItems.value, currentFilter, option).let { result ->
            filteredItems.value = result.pageFilterOptions
            currentFilter = result.selectedValue
        }
        isFilterChanged.value = currentFilter != SelectedCouponFilter.DEFAULT_USING_SORT
        fetchMyCoupon()
    }

    /**
     * Only updates the chip marks and state and does not refetch, so the caller must fetch
     * afterwards if it needs new data.
     */
    fun applyFilter(filter: SelectedCouponFilter) {
        markSelectedOptions(filteredItems.value, filter).let { result ->
            filteredItems.value = result.pageFilterOptions
            currentFilter = result.selectedValue
        }
        isFilterChanged.value = currentFilter != SelectedCouponFilter.DEFAULT_USING_SORT
    }
}
