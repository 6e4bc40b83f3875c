package valsanex

/**
 * This is used for representing current collecting api data.
 *
 * @param status The status of coupon
 */
data class CollectingCouponApiEntity(
    val status: CollectingCouponStatus,
    val couponId: Long,
    val couponSlaveId: Long,
    val usingStartDateTime: Long,
    val usingEndDateTime: Long,
)
