/*
 * Builds an area's display name: the name followed by the delivery type in parentheses when the
 * area is flagged for it, or else the bare name. A null area gives an empty string.
 */
package shipping.area

import com.torlanix.data.model.shoppingcart.v4.ShippingArea

/**
 * 範例 > "全台(一般配送)"
 */
object ShippingAreaFormatter {
    fun formatAreaName(area: ShippingArea?): String {
        val areaName = if (area?.isDisplayDeliveryType == true) {
            "${area.name ?: ""}(${area.deliveryTypeName})"
        } else {
            area?.name
        }

        return areaName ?: ""
    }
}
