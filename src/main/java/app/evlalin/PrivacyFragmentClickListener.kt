/*
 * Handles clicks for Fragment owners by kind, down-casting ownerRef to the dialog or popup in the
 * chosen branch; a Fragment of another type throws ClassCastException on click.
 */
package app.evlalin

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.brivanor.evlalin.LineBindingPrivacyDialog
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorViewModel

/**
 * Fragment 的點擊處理：
 * - kind 0：[LineBindingPrivacyDialog] → onNegativeClick?.invoke()
 * - 其他：[MelnoLorOrderInfoPopup] → 前往購物車
 */
class PrivacyFragmentClickListener(val ownerRef: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Only fires the negative callback, which does not close the dialog; a null
                // callback makes the click do nothing.
                with((ownerRef as Fragment as LineBindingPrivacyDialog)) { onNegativeClick?.invoke() }
            }
            else -> {
                with((ownerRef as Fragment as MelnoLorOrderInfoPopup)) { handleAction(MelnoLorViewModel.MelnoLorAction.GoToShoppingCart) }
            }
        }
    }
}
