/*
 * Loads the seller's city and area list into viewModel.cityAreaList; on failure the old value
 * stays, and the error is reported only when showErrorOnFailure is true.
 */
package app.o2o.location

import api.WebApiClient
import app.rx.ErrorHandler

class FetchShowerDataBlock(
    private val showErrorOnFailure: Boolean,
    private val viewModel: O2OLocationListViewModel,
) {

    suspend operator fun invoke() {
        try {
            viewModel.cityAreaList = WebApiClient.getShopCityAreaList(viewModel.repository.sellerId)
        } catch (e: Throwable) {
            if (showErrorOnFailure) {
                ErrorHandler.handleError(e)
            }
        }
    }
}
