/*
 * Fetches the stores sorted around one location, then posts that location and an unfiltered,
 * non-paged store list to the view model; on failure it shows the view model's empty state
 * instead.
 */
package app.o2o.location

import app.rx.ErrorHandler
import app.location.LatLng2
import kotlin.coroutines.cancellation.CancellationException

class LoadAllStoreListBlock(
    private val showErrorOnFailure: Boolean,
    private val viewModel: O2OLocationListViewModel,
    private val location: LatLng2,
    private val clearList: Boolean,
    private val refreshFlag: Boolean,
) {
    suspend operator fun invoke() {
        try {
            val list = viewModel.repository.getShopLocationList(location)
            viewModel.selectedLocation.postValue(location)
            // isPullToRefresh follows clearList, while refreshFlag is used only for the empty
            // state on failure.
            viewModel.storeListResult.postValue(
                ShopListDataWrapper(
                    isNonFiltered = true,
                    isLoadMore = false,
                    isPullToRefresh = clearList,
                    shopList = list,
                    leftTitle = LocationScope.AllLocation,
                )
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops rather than being reported and
            // turned into an empty state.
            throw e
        } catch (e: Throwable) {
            if (showErrorOnFailure) {
                ErrorHandler.handleError(e)
            }
            viewModel.emitEmptyState(refreshFlag)
        }
    }
}
