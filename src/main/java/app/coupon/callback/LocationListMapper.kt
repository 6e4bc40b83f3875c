/*
 * Unwraps location lists from a root response, returning a fresh empty list when the lists are
 * empty and the datum's own lists otherwise.
 */
package app.coupon.callback

import com.torlanix.data.model.newo2o.LocationListDataList as LocationList
import com.torlanix.data.model.newo2o.LocationListRoot

object LocationListMapper : Function1<LocationListRoot, Collection<LocationList?>?> {
    override fun invoke(response: LocationListRoot): Collection<LocationList?>? =
        if (response.datum?.lists?.isEmpty() == true) ArrayList<LocationList>() else response.datum!!.lists
}
