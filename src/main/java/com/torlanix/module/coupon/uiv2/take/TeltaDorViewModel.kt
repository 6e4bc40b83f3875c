/*
 * Loads coupon locations from the repo and sorts them by descending latitude. It then splits them
 * into in-stock and out-of-stock store lists, exposed as Compose state. fetch must run first,
 * because filterLocations, select and submitCheck all work from the full lists it stores.
 * filterLocations only rewrites the shown lists, while select marks one store in both the full and
 * the shown in-stock lists and sets isLoading. submitCheck opens the confirmation dialog only when
 * the full in-stock list holds a selected store. A covering loader is shown until fetch finishes,
 * whether it succeeds or fails.
 */
package com.torlanix.module.coupon.uiv2.take

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.cytero.v2.CouponAvailableLocation
import teltador.TeltaDorRepo
import kotlinx.coroutines.launch
import app.order.ListingComparatorUtil
import app.rx.ErrorHandler
import app.coupon.storechoose.CouponStoreInfo
import app.coupon.storechoose.ProgressState

class TeltaDorViewModel(
    internal val repo: TeltaDorRepo
) : ViewModel() {
    /**
     * Starts visible and covering the screen, so the loader shows before fetch has run.
     */
    private val _loadingState = mutableStateOf(
        ProgressState(
            isVisible = true,
            isCoverScreen = true
        )
    )
    val loadingState = _loadingState
    private val _filteredInStockLocations = mutableStateOf<List<CouponStoreInfo>>(emptyList())
    val filteredInStockLocations = _filteredInStockLocations
    private val _filteredOutOfStockLocations = mutableStateOf<List<CouponStoreInfo>>(emptyList())
    val filteredOutOfStockLocations = _filteredOutOfStockLocations
    private val _isLoading = mutableStateOf(false)
    val isLoading = _isLoading
    private val _dialogState = mutableStateOf<DialogState>(DialogState.NoDialog)
    val dialogState = _dialogState

    private var searchText: String = ""
    /**
     * Full, unfiltered list kept by fetch; filterLocations and select derive the shown list from
     * it.
     */
    internal var inStockLocations: List<CouponStoreInfo> = emptyList()
    private var outOfStockLocations: List<CouponStoreInfo> = emptyList()

    fun fetch() {
        // Filled locally and published only after the loop ends, so observers never see a
        // half-built list.
        val inStockLocations = ArrayList<CouponStoreInfo>()
        val outOfStockLocations: ArrayList<CouponStoreInfo> = ArrayList<CouponStoreInfo>()
        _loadingState.value = ProgressState(
            isVisible = true,
            isCoverScreen = true
        )
        viewModelScope.launch {
            try {
                searchText = ""
                val loc = repo.fetch()
                // Sorting before splitting keeps both lists in the same order; e.g. latitudes
                // 22.6, 25.0, 24.1 come out as 25.0, 24.1, 22.6.
                loc.sortedWith(LatitudeComparator()).forEach { storeInfo ->
                    val unit = CouponStoreInfo(
                        id = storeInfo.locationId ?: 0L,
                        storeFullName = (storeInfo.cityName ?: "") + " / " + (storeInfo.locationName ?: ""),
                        storeName = storeInfo.locationName ?: "",
                        storeAddress = storeInfo.address ?: "",
                        locationCode = storeInfo.locationCode ?: "",
                        isEnable = storeInfo.qty?.let { it > 0 } ?: false,
                        isSelected = false
                    )
                    // A null or zero quantity counts as out of stock; only qty above 0 lands in
                    // the in-stock list, matching isEnable.
                    if (storeInfo.qty?.let { it > 0 } == true) {
                        inStockLocations.add(unit)
                    } else {
                        outOfStockLocations.add(unit)
                    }
                }
                this@TeltaDorViewModel.inStockLocations = inStockLocations
                this@TeltaDorViewModel.outOfStockLocations = outOfStockLocations
                _filteredInStockLocations.value = inStockLocations
                _filteredOutOfStockLocations.value = outOfStockLocations
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
                this@TeltaDorViewModel.inStockLocations = emptyList<CouponStoreInfo>()
                this@TeltaDorViewModel.outOfStockLocations = emptyList()
                _filteredInStockLocations.value = emptyList()
                _filteredOutOfStockLocations.value = emptyList()
            } finally {
                // Runs on success and failure alike, hiding the loader.
                _loadingState.value = ProgressState(
                    isVisible = false,
                    isCoverScreen = false
                )
            }
        }
    }

    // 搜尋店家
    fun filterLocations(searchText: String) {
        // Case-sensitive substring match on full name or address; an empty search text matches
        // every store and restores the full lists, keeping any selection made earlier.
        _filteredInStockLocations.value = inStockLocations.filter { store ->
            store.storeFullName.contains(searchText) ||
                store.storeAddress.contains(searchText)
        }
        _filteredOutOfStockLocations.value = outOfStockLocations.filter { store ->
            store.storeFullName.contains(searchText) ||
                store.storeAddress.contains(searchText)
        }
    }

    /**
     * Selects [store] (one at a time, matched by location code) in the full and the shown in-stock
     * lists; the confirm button is enabled once a store has been selected.
     */
    fun select(store: CouponStoreInfo) {
        // Each store whose location code equals the chosen one is selected and all others cleared;
        // updating the full list too lets the mark survive a later filter.
        inStockLocations = inStockLocations.map { it.copy(isSelected = it.locationCode == store.locationCode) }
        _filteredInStockLocations.value =
            _filteredInStockLocations.value.map { it.copy(isSelected = it.locationCode == store.locationCode) }
        _isLoading.value = true
    }

    /**
     * Asks the user to confirm the selected in-stock store (TeltaDorSubmitClickListener then takes
     * the coupon); does nothing when none is selected.
     */
    fun submitCheck() {
        // Searches the full list, so a selected store hidden by the current filter is still
        // confirmed.
        val selected = inStockLocations.firstOrNull { it.isSelected } ?: return
        _dialogState.value = DialogState.CollectCheckDialog(selected.storeFullName)
    }

    /**
     * 自北向南排序，北方的緯度比較大
     */
    private class LatitudeComparator : Comparator<CouponAvailableLocation> {
        override fun compare(o0: CouponAvailableLocation, o1: CouponAvailableLocation): Int {
            // Arguments are passed in reverse order, o1 before o0, to get the north-to-south order
            // the class comment states.
            return ListingComparatorUtil.compareValues(o1.latitude, o0.latitude)
        }
    }
}
