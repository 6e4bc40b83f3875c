/*
 * Holds a verified coupon's optional store name, a Long time value and whether an exchange
 * location id exists.
 */
package barcode

data class CouponVerifiedDetailDataWrapper(
    val storeName: String?,
    val timeInfo: Long,
    val hasExchangeLocationId: Boolean,
)
