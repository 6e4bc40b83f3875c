/*
 * Ignores which button was pressed and runs positiveBehavior as read at click time. A null
 * behavior makes the click do nothing.
 */
package coupon.dialog

import android.content.DialogInterface

/**
 * DialogInterface.OnClickListener wrapping a GiftCouponCollector.DialogBehavior.
 * Invokes dialogBehavior.positiveBehavior on click.
 */
class GiftCouponDialogBehaviorClickListener(
    val dialogBehavior: GiftCouponCollector.DialogBehavior,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialogBehavior.positiveBehavior?.invoke()
    }
}
