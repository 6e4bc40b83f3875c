/*
 * Restriction kinds for which areas get delivery. The enum has the single value OnlySomeArea.
 */
package shipping.area

/**
 * 針對指定區域限制提供配送服務
 */
enum class ShippingAreaRestriction {
    OnlySomeArea
}
