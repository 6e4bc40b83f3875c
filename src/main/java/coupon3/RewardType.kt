/*
 * Classifies a reward from three flags: coupon, point and outer URL. from simply delegates to
 * resolve.
 */
package coupon3

enum class RewardType {
    Coupon, Point, CouponPoint, Outer, Nothing;

    companion object {
        @JvmStatic
        fun resolve(hasCoupon: Boolean, hasPoint: Boolean, hasOuterUrl: Boolean): RewardType {
            // Coupon and point together give CouponPoint. An outer URL counts only when neither is
            // set, so for example (true, false, true) gives Coupon.
            return if (hasCoupon && hasPoint) {
                CouponPoint
            } else if (hasCoupon) {
                Coupon
            } else if (hasPoint) {
                Point
            } else if (hasOuterUrl) {
                Outer
            } else {
                Nothing
            }
        }

        @JvmStatic
        fun from(hasCoupon: Boolean, hasPoint: Boolean, hasOuterUrl: Boolean): RewardType {
            return resolve(hasCoupon, hasPoint, hasOuterUrl)
        }
    }
}
