/*
 * Picks the owner type by kind and casts ownerRef only inside that branch, so a wrong kind/owner
 * pair throws ClassCastException when clicked, not at construction.
 */
package app.evlalin

import android.view.View
import com.torlanix.brivanor.evlalin.LineBindingEntryDialogFragment
import com.torlanix.views.ShopHomeDialogFragment
import com.stripe.android.paymentsheet.ui.PrimaryButton

/**
 * 點擊處理：
 * - kind 0：[LineBindingEntryDialogFragment] → onNegativeClick?.invoke()
 * - kind 1：[ShopHomeDialogFragment] → listener?.onNegativeClick() + dismiss()
 * - 其他：[PrimaryButton] 狀態的點擊回呼
 */
class DialogOuterClickListener(val ownerRef: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> { with((ownerRef as LineBindingEntryDialogFragment)) { onNegativeClick?.invoke() } }
            // The listener runs before dismiss, and the dialog closes even when listener is null.
            1 -> { with((ownerRef as ShopHomeDialogFragment)) { listener?.onNegativeClick(); dismiss() } }
            else -> { (ownerRef as PrimaryButton.b_2).b.invoke() }
        }
    }
}
