/*
 * Loads store lists for a location screen and publishes each result to storeListResult as a
 * ShopListDataWrapper. loadStoresForLocation picks a query from listMode and regionId, then a
 * coroutine in viewModelScope asks the lazily built repository for one page and posts the list
 * tagged Area, City or OverSea. On failure the error goes to ErrorHandler and an empty wrapper
 * follows, with a null list and title, while cancellation is rethrown. shopId must be set before
 * the first load, because the repository reads it only once.
 */
package app.o2o.location

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.LatLng2
import app.rx.ErrorHandler
import com.torlanix.data.model.newo2o.CityAreaListRoot
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

class O2OLocationListViewModel : ViewModel() {
    /**
     * Selects the query in loadStoresForLocation: 0 with regionId 0 loads all stores, 1 loads by
     * city, 2 by area, and 3 with regionId 0 loads overseas stores.
     */
    var listMode: Int = 0
    /**
     * Passed as the region to the area and city queries, and must be 0 for the all-stores and
     * overseas branches.
     */
    var regionId: Int = 0
    var perPage: Int = 0
    var shopId: Int = 0

    /**
     * Success paths use postValue, which delivers on the main thread later, so if several posts
     * land before delivery only the last is dispatched.
     */
    val storeListResult: MutableLiveData<ShopListDataWrapper> = MutableLiveData()

    val selectedLocation: MutableLiveData<LatLng2?> = MutableLiveData()

    var cityAreaList: CityAreaListRoot? = null

    /**
     * Created on first access for the shop id at that moment (the repository's seller id), so shopId
     * must be set before any load; later changes to it are not seen.
     */
    val repository: O2OLocationListRepo by lazy { O2OLocationListRepo(shopId) }


    fun fetchShowerData(showErrorOnFailure: Boolean) {
        // Runs in viewModelScope, so the block is cancelled when the ViewModel is cleared.
        viewModelScope.launch { FetchShowerDataBlock(showErrorOnFailure, this@O2OLocationListViewModel)() }
    }

    /**
     * setValue must run on the main thread; the catch blocks that call it belong to viewModelScope
     * coroutines, which resume on the main dispatcher.
     */
    internal fun emitEmptyState(isPullToRefresh: Boolean) {
        storeListResult.setValue(
            ShopListDataWrapper(
                isNonFiltered = false,
                isLoadMore = false,
                isPullToRefresh = isPullToRefresh,
                shopList = null,
                leftTitle = null
            )
        )
    }

    fun loadStoreListByArea(
        offset: Int = 0,
        isLoadMore: Boolean = false,
        isPullToRefresh: Boolean = false,
    ) {
        val pageSize = 100

        viewModelScope.launch {
            try {
                // Example: regionId 42 and offset 0 ask for up to 100 shops of area 42, starting
                // from the first.
                val list = repository.getShopLocationListByArea(regionId, offset, pageSize)
                storeListResult.postValue(
                    ShopListDataWrapper(
                        isNonFiltered = false,
                        isLoadMore = isLoadMore,
                        isPullToRefresh = isPullToRefresh,
                        shopList = list,
                        leftTitle = LocationScope.Area
                    )
                )
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the scope ends the coroutine quietly instead of
                // reporting an error and emitting an empty list.
                throw e
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
                emitEmptyState(isPullToRefresh)
            }
        }
    }

    fun loadStoreListByCity(
        offset: Int = 0,
        isLoadMore: Boolean = false,
        isPullToRefresh: Boolean = false,
    ) {
        val pageSize = 100
        viewModelScope.launch {
            try {
                val list = repository.getShopLocationListByCity(regionId, offset, pageSize)

                storeListResult.postValue(
                    ShopListDataWrapper(
                        isNonFiltered = false,
                        isLoadMore = isLoadMore,
                        isPullToRefresh = isPullToRefresh,
                        shopList = list,
                        leftTitle = LocationScope.City
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
                emitEmptyState(false)
            }
        }
    }

    /**
     * Reached only through listMode 3; the posted wrapper always has isLoadMore false, and
     * pullToRefreshOnError sets the flag on the empty wrapper sent after a failure.
     */
    private fun loadOverseaStoreList(
        offset: Int,
        pageSize: Int,
        isPullToRefresh: Boolean,
        pullToRefreshOnError: Boolean
    ) {
        viewModelScope.launch {
            try {
                val list = repository.getOverseaLocationList(
                    offset,
                    pageSize
                )
                storeListResult.postValue(
                    ShopListDataWrapper(
                        isNonFiltered = false,
                        isLoadMore = false,
                        isPullToRefresh = isPullToRefresh,
                        shopList = list,
                        leftTitle = LocationScope.OverSea
                    )
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
                emitEmptyState(pullToRefreshOnError)
            }
        }
    }

    fun loadStoresForLocation(
        pullToRefreshOnFetched: Boolean,
        newLocation: LatLng2,
    ) {
        // The all-stores branch returns early, so the when below is skipped; the new location goes
        // to LoadAllStoreListBlock with the pull-to-refresh flag passed twice.
        if (regionId == 0 && listMode == 0) {
            viewModelScope.launch {
                LoadAllStoreListBlock(
                    true,
                    this@O2OLocationListViewModel,
                    newLocation,
                    pullToRefreshOnFetched,
                    pullToRefreshOnFetched
                )()
            }
            return
        }

        when {
            // Area and city are chosen by listMode alone, whatever regionId is; both start at
            // offset 0 with isLoadMore false.
            listMode == 2 -> loadStoreListByArea(isPullToRefresh = pullToRefreshOnFetched)
            listMode == 1 -> loadStoreListByCity(isPullToRefresh = pullToRefreshOnFetched)
            // Any other pairing, such as listMode 3 with regionId 5 or listMode 0 with regionId 7,
            // matches no branch and leaves storeListResult unchanged.
            regionId == 0 && listMode == 3 -> {
                loadOverseaStoreList(
                    offset = 0,
                    pageSize = 100,
                    isPullToRefresh = pullToRefreshOnFetched,
                    pullToRefreshOnError = pullToRefreshOnFetched
                )
            }
        }
    }

}
