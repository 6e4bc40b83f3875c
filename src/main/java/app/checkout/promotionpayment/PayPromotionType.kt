/*
 * Lists three payment promotion kinds; the empty companion lets extensions attach to the type
 * itself.
 */
package app.checkout.promotionpayment

enum class PayPromotionType {
    Maintenance,
    OSM,
    Marketing;

    companion object
}
