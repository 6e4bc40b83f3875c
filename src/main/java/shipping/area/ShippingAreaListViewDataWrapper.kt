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
)
