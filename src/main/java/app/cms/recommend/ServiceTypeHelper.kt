package app.cms.recommend

import android.content.Context
import com.torlanix.data.model.catering.CateringServiceType
import com.torlanix.data.model.cms.model.data.CmsPickItem
import com.torlanix.data.model.cms.model.data.CmsReservationService

class ServiceTypeHelper(val context: Context) {

    /**
     * Pick items of the brands that offer the service [type], in the service's order; empty when
     * no service of that type is present.
     */
    fun getBrandItems(type: CateringServiceType, data: List<CmsReservationService>): ArrayList<CmsPickItem> =
        data.firstOrNull { it.type == type }?.brands.orEmpty().mapTo(ArrayList()) { CmsPickItem.from(it) }

    /**
     * Pick items of the stores of the brand [brandId] under the service [type]; empty when the
     * service or the brand is not present.
     */
    fun getStoreItems(type: CateringServiceType, brandId: String, data: List<CmsReservationService>): ArrayList<CmsPickItem> =
        data.firstOrNull { it.type == type }
            ?.brands?.firstOrNull { it.id == brandId }
            ?.stores.orEmpty()
            .mapTo(ArrayList()) { CmsPickItem.from(it) }
}
