/*
 * Dialog button handler that runs an InterruptAction's callback and then triggers the activity's
 * back press; any other DialogAction subtype throws ClassCastException on click.
 */
package shoppingcart.dialog.action

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity

internal class InterruptClickListener(
    private val activity: FragmentActivity,
    private val action: DialogAction
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        (action as DialogAction.InterruptAction).onInterrupt.invoke()
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
