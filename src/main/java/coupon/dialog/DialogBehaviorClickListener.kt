package coupon.dialog

import android.content.DialogInterface

/**
 * DialogInterface.OnClickListener wrapping a DialogBehavior.
 * Invokes behavior.positiveBehavior on click.
 */
class DialogBehaviorClickListener(
    val behavior: CouponDialogHelper.DialogBehavior,
) : DialogInterface.OnClickListener {
    /**
     * Runs the positive action when set; a null positiveBehavior makes the click a no-op.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        behavior.positiveBehavior?.invoke()
    }
}
