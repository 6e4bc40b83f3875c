/*
 * Unwraps location details from a response, returning a new empty list for a null response or
 * empty data, and the response's own data list otherwise.
 */
package app.coupon.callback

import com.torlanix.data.model.newo2o.LocationListDataList as LocationDetail
import com.torlanix.data.model.newo2o.LocationDetailListResponse

object LocationDetailListMapper : Function1<LocationDetailListResponse?, List<LocationDetail?>> {
    override fun invoke(result: LocationDetailListResponse?): List<LocationDetail?> {
        return if (result == null || result.data.isEmpty()) {
            ArrayList()
        } else {
            result.data
        }
    }
}
