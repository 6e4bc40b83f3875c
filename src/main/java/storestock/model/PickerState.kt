package storestock.model

/**
 * The city and area chosen in the store district picker, null until picked.
 */
data class PickerState(
    val city: DistrictItem?,
    val area: DistrictItem?,
)
