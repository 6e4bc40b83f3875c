/*
 * Fetches the shop's city and area list and hands it to applyCityAreaLists. A fetch that throws is
 * reported only on the first launch, and in every failure case the lists already loaded stay as
 * they are.
 */
package storestock.query

import com.torlanix.data.model.newo2o.CityAreaListDataList
import api.WebApiClient
import app.rx.ErrorHandler
import app.resources.ResourceProviderHolder
import app.promotion.StringRes2

internal suspend fun StoreStockQueryViewModel.fetchShopCityAreaList(
    isFirstLaunch: Boolean,
) {
    try {
        val response = WebApiClient.getShopCityAreaList(repository.configValue) ?: return
        // A null response or any other return code ends the call silently.
        if (response.returnCode != "API0001") return

        // Copying the list lets the extra entry be added without changing the response's own list.
        val dataList = ArrayList(response.cityAreaListData.lists)
        if (response.cityAreaListData.isOverseaLocationExist) {
            // Extra entry for overseas locations
            val locationItem = CityAreaListDataList().apply {
                // The entry's area list is empty, so choosing it as a city offers no areas.
                id = -99
                title = ResourceProviderHolder.getInstance().provider.getContext().getString(
                    StringRes2.o2o_newlocation_footer_oversea,
                )
                cityAreaDataAreaLists = ArrayList()
            }
            dataList.add(locationItem)
        }

        applyCityAreaLists(dataList)
    } catch (error: Throwable) {
        if (isFirstLaunch) {
            ErrorHandler.handleError(error)
        }
    }
}
