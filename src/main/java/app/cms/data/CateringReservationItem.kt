/*
 * Presents a catering reservation as a DataItem with fixed type 19 and a null label.
 */
package app.cms.data

import com.torlanix.data.model.cms.model.data.CmsCateringReservation

class CateringReservationItem(
    override val data: CmsCateringReservation
) : DataItem<CmsCateringReservation> {

    override val type: Int get() {
        return 19
    }

    override val label: String? get() {
        return null
    }
}
