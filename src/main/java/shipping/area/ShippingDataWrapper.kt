/*
 * One row of the shipping list. isChecked is mutable and counts in equals, which the diff callback
 * uses.
 */
package shipping.area

internal data class ShippingDataWrapper(
    val displayName: String,
    val shippingAreaId: Long,
    val shippingAreaName: String,
    val countryId: Int,
    val countryName: String,
    val deliveryId: Int,
    var isChecked: Boolean
)
