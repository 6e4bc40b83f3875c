package shoppingcart.dialog.action

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.shoppingcart.promotion.NextStepAlertWrapper as NextStepAlert2
import com.torlanix.module.shoppingcart.ui.melnolor.MelnoLorOrderInfoPopup

internal class DialogClickListener(
    private val type: Int,
    private val target: Any,
    private val argument: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Type 0 expects a FullAction target and a FragmentActivity argument; any other type
        // expects a MelnoLorOrderInfoPopup and a ButtonAction. A mismatched pair throws
        // ClassCastException.
        when (type) {
            0 -> {
                val action = target as DialogAction
                val activity = argument as FragmentActivity
                (action as DialogAction.FullAction).onInterrupt.invoke()
                activity.onBackPressedDispatcher.onBackPressed()
            }
            else -> {
                val popup = target as MelnoLorOrderInfoPopup
                val leftButton = argument as NextStepAlert2.ButtonAction
                // Redirect target comes from the button's own type and path.
                popup.handleRedirect(leftButton.type, leftButton.path)
            }
        }
    }
}
