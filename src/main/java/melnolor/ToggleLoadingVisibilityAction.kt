/*
 * Shows the popup's progress bar for true and sets it to GONE for false, so it takes no layout
 * space.
 */
package melnolor

import android.view.View
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup

class ToggleLoadingVisibilityAction(private val popup: MelnoLorOrderInfoPopup) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        popup.binding.progressbar.apply {
            visibility = if (isShow) View.VISIBLE else View.GONE
        }
    }
}
