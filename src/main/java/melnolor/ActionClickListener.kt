package melnolor

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorViewModel.MelnoLorAction

/**
 * General listener: the action is fixed at construction, so one listener serves any
 * MelnoLorAction.
 */
class ActionClickListener(
    private val popup: MelnoLorOrderInfoPopup,
    private val action: MelnoLorAction,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        this.popup.handleAction(this.action)
    }
}
