/*
 * Adapts a status-change event into gift coupon dialog callbacks: the message comes from the
 * event's status, which must be a CouponDetailStatus or construction throws, and dismissing does
 * nothing.
 */
package app.coupon.list

import coupon.dialog.GiftCouponCollector
import coupon.list.compose.CouponListEvent
import valsanex.CollectingCouponStatus

internal class CouponDialogMessage(
    statusChanged: CouponListEvent.StatusChanged,
) : GiftCouponCollector.DialogCallbacks {
    override val message: String = (statusChanged.status as CollectingCouponStatus.CouponDetailStatus).message
    override fun onDismiss() {
    }
}
