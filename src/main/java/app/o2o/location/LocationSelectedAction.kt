/*
 * Callback that takes a region id and a list mode. It reloads stores for its fixed location only
 * when either value changed, then dismisses the shared city and area popup if one is open.
 */
package app.o2o.location

import app.area.CityAreaPopup
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import app.location.LatLng2

class LocationSelectedAction(
    private val fragment: O2OLocationListFragment,
    private val location: LatLng2
) : (Int, Int) -> Unit {

    override fun invoke(regionId: Int, listMode: Int) {
        with(fragment.viewModel) {
            if (this.regionId != regionId || this.listMode != listMode) {
                this.regionId = regionId
                this.listMode = listMode
                loadStoresForLocation(false, location)
            }
        }
        CityAreaPopup.dialog?.dismiss()
    }
}
