/*
 * Repository over WebApiClient for one seller's store locations. The oversea, area and city
 * queries return the API lists as they come, while the nearby query also sorts them, resets row
 * types and may append a hint row.
 */
package app.o2o.location

import androidx.compose.runtime.internal.StabilityInferred
import api.WebApiClient
import com.torlanix.data.model.newo2o.LocationListDataList
import app.location.LatLng2
import java.util.Collections

@StabilityInferred(parameters = 1)
class O2OLocationListRepo (val sellerId: Int) {
    suspend fun getOverseaLocationList(value: Int, value2: Int): ArrayList<LocationListDataList>{
        return api.WebApiClient.getOverseaLocationList(sellerId, value, value2).datum.lists
    }

    /**
     * The API's list is changed in place and returned, so the caller gets that same list object.
     */
    suspend fun getShopLocationList(location: LatLng2): ArrayList<LocationListDataList>{
        val locationList = WebApiClient.getShopLocationList(sellerId, location.latitude, location.longitude).datum

        // comparator origin starts at the default origin and is then moved to the location
        val comparator = LocationSorter()
        val defaultOrigin = LocationSorter.REFERENCE
        val origin = comparator.location ?: LocationSorter.Coordinate().also { comparator.location = it }
        origin.latitude = defaultOrigin.latitude
        origin.longitude = defaultOrigin.longitude
        val target = comparator.location ?: LocationSorter.Coordinate().also { comparator.location = it }
        target.latitude = location.latitude
        target.longitude = location.longitude

        val list = locationList.lists

        // sort by origin
        if (!locationList.isStoreSort) {
            // This is skipped when the server marks the list as already store-sorted, so the
            // server's order is kept.
            Collections.sort(list, comparator)
        }

        // Resets every fetched row to type 0, so only the hint row appended below carries type 1.
        var index = 0
        val size = list.size
        while (index < size) {
            val item = list[index]
            item.type = 0
            index++
        }

        // append an extra row of type 1 when there are more than 100 locations
        if (locationList.locationCount > 100) {
            val hint = LocationListDataList()
            hint.type = 1
            list.add(hint)
        }
        return list
    }

    suspend fun getShopLocationListByArea(q: Int, value: Int, value2: Int): ArrayList<LocationListDataList> {
        return WebApiClient.getShopLocationListByArea(sellerId, q, value, value2).datum.lists
    }

    suspend fun getShopLocationListByCity(q: Int, page: Int, pageCount: Int): ArrayList<LocationListDataList>{
        return WebApiClient.getLocationListByCity(sellerId, q, page, pageCount).datum.lists
    }
}
