package valsanex

import com.torlanix.data.model.cytero.v2.CouponType

/**
 * This is used for representing the status of current coupon we are collecting.
 */
sealed interface CollectingCouponStatus {

    /**
     * This is the message of coupon collecting processing.
     *
     * @param message The message of processing result
     */
    class MessageStatus(val message: String = "") : CollectingCouponStatus

    /**
     * This is status that can use of coupon.
     */
    class UsingStatus(val startTime: Long, val endTime: Long) : CollectingCouponStatus

    /**
     * This is the status that is collected.
     */
    class CollectedStatus(
        val couponId: Long,
        val couponSlaveId: Long,
        val collectedAt: Long,
    ) : CollectingCouponStatus

    /**
     * Status carrying the coupon detail data.
     *
     * @param message: Coupon title
     * @param couponType: CouponType
     * @param startTime: Start time
     * @param endTime: End time
     * @param discount: Discount
     */
    class CouponDetailStatus(
        val message: String,
        val couponType: CouponType?,
        val startTime: Long,
        val endTime: Long,
        val discount: Long,
    ) : CollectingCouponStatus
}
