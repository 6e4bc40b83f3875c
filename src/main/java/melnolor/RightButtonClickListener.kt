/*
 * Dialog listener that passes the right button's type and path from a next-step alert to the
 * popup's handleRedirect, whichever button fires.
 */
package melnolor

import android.content.DialogInterface
import app.shoppingcart.promotion.NextStepAlertWrapper as NextStepAlert2
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup

class RightButtonClickListener(
    private val popup: MelnoLorOrderInfoPopup,
    private val rightButton: NextStepAlert2.ButtonAction,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        popup.handleRedirect(rightButton.type, rightButton.path)
    }
}
