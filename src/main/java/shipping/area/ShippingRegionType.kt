/*
 * Two kinds of shipping area choice: overseas or region.
 */
package shipping.area

enum class ShippingRegionType {
    Oversea,
    Region
}
