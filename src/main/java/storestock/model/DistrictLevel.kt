package storestock.model

/**
 * Which level of the store district picker a list or a filter button is for.
 */
enum class DistrictLevel {
    CITY,
    AREA,
}
