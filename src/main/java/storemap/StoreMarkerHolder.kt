package storemap

import com.google.android.gms.maps.model.Marker
import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * Pairs a store's map marker with the store it stands for, so a tapped marker (keyed by its id)
 * leads back to the store.
 */
class StoreMarkerHolder {
    lateinit var marker: Marker
    var store: LocationListDataList? = null
}
