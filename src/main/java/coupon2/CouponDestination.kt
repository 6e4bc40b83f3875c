/*
 * Pairs a main coupon category tab with a sub tab identifier.
 */
package coupon2

data class CouponDestination(
    val mainTab: CouponCategory,
    val subTab: String
  )
