package shippingdata

/**
 * One row of the shipping area list: the text shown (label), the area it stands for and whether
 * it is the selected one. selected is a var so a row can be marked before the list switches.
 */
data class ShippingDataWrapper(
    val label: String,
    val id: Long,
    val name: String,
    val countryId: Long?,
    val countryName: String,
    val deliveryTypeId: Int,
    var selected: Boolean,
)
