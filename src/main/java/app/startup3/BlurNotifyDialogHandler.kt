/*
 * Shows a non-cancelable dialog with a login button and a cancel button each time it is invoked,
 * ignoring the argument. Login goes to DialogClickListener2, cancel goes to DismissClickListener,
 * and any dismissal goes to ActionControllerDismissListener built on the activity. Once the dialog
 * is shown, both buttons are recoloured with the theme's regular blue, and the ui_default colour
 * is passed to that lookup.
 */
package app.startup3

import android.content.DialogInterface
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import app.resource.ids.ColorRes2
import app.startup3.LayoutIds
import app.promotion.StringRes2
import app.salepage3.ThemeColorManager
import app.actions.DismissClickListener
import com.torlanix.MainActivity

public class BlurNotifyDialogHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val listener = DialogClickListener2(activity, 0)

        val cancelListener = DismissClickListener()

        val oo = ActionControllerDismissListener(activity)

        val root = LayoutInflater.from(activity).inflate(LayoutIds.blur_notify_dialog_layout, null)

        val b = AlertDialog.Builder(activity)
            .setView(
                LayoutInflater.from(activity).inflate(LayoutIds.blur_notify_dialog_layout, null)
            )
            .setPositiveButton(activity.getText(StringRes2.blur_notify_dialog_login_button), listener)
            .setNegativeButton(
                activity.getText(StringRes2.blur_notify_dialog_cancel_button),
                cancelListener
            )
            .setCancelable(false)
            .setOnDismissListener(oo)
            .show()

        // AlertDialog.getButton returns the buttons only after show(), so this recolouring has to
        // come after the builder chain.
        b.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ThemeColorManager.getInstance().getRegularBlueColor(activity.resources.getColor(ColorRes2.ui_default)))
        b.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ThemeColorManager.getInstance().getRegularBlueColor(activity.resources.getColor(ColorRes2.ui_default)))
    }
}
