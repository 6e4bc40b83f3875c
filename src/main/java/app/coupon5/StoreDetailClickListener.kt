package app.coupon5

import android.view.View
import app.ui.bubblehint.BubbleHintPopup

/**
 * Click on a bubble hint: closes the bubble and tells its owner through onDismissListener.
 * [kind] is the click kind the bubble hint passes (1); it has no other kinds.
 */
class StoreDetailClickListener(
    private val host: BubbleHintPopup,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        host.popup.dismiss()
        host.onDismissListener?.invoke()
    }
}
