package shippingdata

/**
 * Hints the shipping area list can show above the regions.
 */
enum class ShippingHintFlag {
    /** Only some regions of the country can be shipped to. */
    OnlySomeArea,
}
