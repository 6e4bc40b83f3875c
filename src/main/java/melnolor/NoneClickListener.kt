package melnolor

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorViewModel.MelnoLorAction

class NoneClickListener(
    private val popup: MelnoLorOrderInfoPopup,
) : DialogInterface.OnClickListener {

    /**
     * Dismisses with no effect by sending MelnoLorAction.Nothing to the popup, whichever
     * button was pressed.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        popup.handleAction(MelnoLorAction.Nothing)
    }
}
