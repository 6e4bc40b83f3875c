/*
 * Dispatches a tap on a debug menu list. It closes the dialog, finds the item at the tapped
 * position and acts on its type. Actions run at once and switches get a two-button dialog.
 * Submenus open a nested list handled by a new instance of this listener, and inputs get a
 * prefilled text dialog whose Confirm sends the text to the item.
 */
package app.debugmenu

import android.content.DialogInterface
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.coupon.list2.ActionClickListener
import app.login.password.DialogClickListener
import app.promotion.StringRes2

internal class DebugMenuClickListener(val menu: OptionsDialogData) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        // which is the row index. It matches options because the list rows came from optionTitles
        // in the same order, e.g. row 2 is options[2].
        val option = menu.options[which]

        val context = menu.context

        // Any other DebugMenuItem type matches no branch, so the tap only closes the dialog.
        when (option) {
            is ActionMenuItem -> {
                option.execute()
            }
            is SwitchDebugItem -> {
                val hold = SwitchDebugHolder(option, context)
                AlertDialog.Builder(context)
                    .setMessage(option.title)
                        .setNegativeButton(context.getString(StringRes2.close_mode),
                        ActionClickListener(hold, 2)
                    ).setPositiveButton(
                        context.getString(StringRes2.open_mode),
                        DialogClickListener(hold, 1)
                    ).show()
            }
            is SubmenuItem -> {
                val submenu = OptionsDialogData(option.title, option.options, context)
                AlertDialog.Builder(context)
                    .setTitle(option.title)
                    .setItems(submenu.optionTitles, DebugMenuClickListener(submenu))
                    .show()
            }
            is InputDebugItem -> {
                val hold = InputItemHolder(option, context)

                val layout = EditText(context).apply {
                    inputType = InputType.TYPE_CLASS_TEXT
                    setText(option.defaultValue)
                }
                AlertDialog.Builder(context)
                    .setTitle(option.title)
                    .setView(layout)
                    .setPositiveButton("Confirm", EditTextConfirmListener(hold, layout))
                    .setNegativeButton("Cancel", DialogDismissClickListener(0))
                    .show()
            }
        }
    }
}
