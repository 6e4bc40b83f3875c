/*
 * Holds where a coupon's detail leads, as an id, a timestamp and a label. The external and
 * internal subclasses add no fields, so code tells them apart only by type.
 */
package app.coupon7

internal abstract class CouponDetailTarget(
    @JvmField val id: Long,
    @JvmField val timestamp: Long,
    @JvmField val label: String
) {

    class ExternalCouponTarget internal constructor(
        id: Long,
        timestamp: Long,
        label: String
    ) : CouponDetailTarget(id, timestamp, label)

    class InternalCouponTarget internal constructor(
        id: Long,
        timestamp: Long,
        label: String
    ) : CouponDetailTarget(id, timestamp, label)
}
