package storestock.model

/**
 * The cities and the areas of the selected city offered by the store district picker.
 */
data class StoreDistrictInfo(
    val cityList: List<DistrictItem> = emptyList(),
    val areaList: List<DistrictItem> = emptyList(),
)
