package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsCateringReservation

/**
 * Catering reservation entry of type 19, with no label.
 */
class CateringReservationItem(
    override val data: CmsCateringReservation
) : DataItem {

    override fun getType(): Int {
        return 19
    }

    override fun getLabel(): String? {
        return null
    }
}
