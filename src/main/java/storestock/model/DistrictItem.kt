package storestock.model

/**
 * One city or area the store stock query can be narrowed to; id -99 is the overseas entry.
 */
data class DistrictItem(
    val id: Int,
    val name: String,
    val isSelected: Boolean,
)
