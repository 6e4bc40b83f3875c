/*
 * Bundles a coupon's id, kind, and Long start and end values.
 */
package coupon4

data class CouponCheckData(val id: Int, val startDate: Long, val endDate: Long, val kind: String)
