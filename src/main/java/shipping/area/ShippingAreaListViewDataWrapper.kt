package shipping.area

import com.torlanix.data.model.shoppingcart.v4.ShippingArea

/**
 * Data-class equality compares all six fields, including both lists.
 */
data class ShippingAreaListViewDataWrapper(
    val canOverseaShipping: Boolean,
    val hasAbroadStorePickup: Boolean,
    val areaList: List<ShippingArea>,
    val subAreaList: List<ShippingArea>,
    val selectedArea: ShippingArea?,
    val isAllSubShippingAreasPopulated: Boolean,
) {
    /** The oversea (country) list can be offered. */
    val overseaEnabled: Boolean
        get() = canOverseaShipping

    /** Regions abroad can be picked for store pickup. */
    val regionEnabled: Boolean
        get() = hasAbroadStorePickup

    /** False when only some regions are populated, which shows the OnlySomeArea hint. */
    val hintEnabled: Boolean
        get() = isAllSubShippingAreasPopulated
}
