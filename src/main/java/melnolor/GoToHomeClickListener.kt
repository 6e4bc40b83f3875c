/*
 * Dialog button listener that sends MelnoLorAction.GoToHome to the popup's handleAction when
 * pressed.
 */
package melnolor

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorViewModel.MelnoLorAction

class GoToHomeClickListener(
    private val popup: MelnoLorOrderInfoPopup,
) : DialogInterface.OnClickListener {

    /**
     * Both the dialog and the which argument are ignored, so every button behaves alike.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        popup.handleAction(MelnoLorAction.GoToHome)
    }
}
