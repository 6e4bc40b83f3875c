package valsanex

import com.torlanix.data.model.cytero.v2.Coupon

/**
 * Coupon list api entity wrap coupon and special status
 *
 * @param coupon: User coupon
 * @param isAvailable: Coupon availability.
 * @param isMemberQualified: Whether the member is qualified for the coupon.
 * @param isMemberCollectionQualified: Whether coupon can be collect
 */
data class CouponListApiEntity(
    val coupon: Coupon,
    val isMemberQualified: Boolean,
    val isAvailable: Boolean,
    val isMemberCollectionQualified: Boolean,
)
