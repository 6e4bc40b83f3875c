/*
 * Builds and shows non-cancelable alert dialogs with localized default button labels. It then
 * recolors their buttons with ThemeColorManager's regular blue, passing the ui_default color.
 * showConfirmDialog takes an optional title, an optional message and up to two buttons.
 * showMessageDialog shows a message with a single acknowledgement button. Both return the shown
 * dialog so callers can dismiss it later.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.resource.ids.ColorRes2
import app.promotion.StringRes2
import app.salepage3.ThemeColorManager
import kotlin.jvm.JvmOverloads

object DialogHelper {
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
        posButtonEventListener: DialogInterface.OnClickListener? = null,
        posButtonWording: String = context.getString(StringRes2.ok),
        negButtonEventListener: DialogInterface.OnClickListener? = null,
        negButtonWording: String = context.getString(StringRes2.cancel)
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        // Null or empty title and message are left out rather than shown as blank sections.
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        if (!message.isNullOrEmpty()) {
            builder.setMessage(message)
        }
        // A button is added only when its listener is non-null, except that with no listeners at
        // all the positive button is still added and just dismisses the non-cancelable dialog.
        if (posButtonEventListener != null || negButtonEventListener == null) {
            builder.setPositiveButton(
                posButtonWording,
                posButtonEventListener
            )
        }
        negButtonEventListener?.let {
            builder.setNegativeButton(
                negButtonWording,
                negButtonEventListener
            )
        }
        // Buttons exist only after show(), so the recoloring must come after it.
        // setCancelable(false) blocks back presses and outside taps, leaving the buttons as the
        // only way to close the dialog.
        val dialog = builder.setCancelable(false).show()
        val posButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        posButton?.setTextColor(
            ThemeColorManager.getInstance()
                .getRegularBlueColor(context.getColor(ColorRes2.ui_default))
        )
        // getButton returns null for a button that was never added, hence the safe call. For
        // example, with only a positive listener, the negative recolor is skipped.
        val negButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negButton?.setTextColor(
            ThemeColorManager.getInstance()
                .getRegularBlueColor(context.getColor(ColorRes2.ui_default))
        )
        return dialog
    }

    @JvmStatic
    @JvmOverloads
    fun showMessageDialog(
        context: Context,
        message: String,
        posButtonEventListener: DialogInterface.OnClickListener?
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        // A null listener still adds the button, and pressing it simply dismisses the dialog.
        builder.setMessage(message)
            .setPositiveButton(
                context.getString(StringRes2.dialog_i_know),
                posButtonEventListener
            )
        val dialog = builder.setCancelable(false).show()
        val posButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        posButton?.setTextColor(
            ThemeColorManager.getInstance()
                .getRegularBlueColor(context.getColor(ColorRes2.ui_default))
        )
        val negButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        negButton?.setTextColor(
            ThemeColorManager.getInstance()
                .getRegularBlueColor(context.getColor(ColorRes2.ui_default))
        )
        return dialog
    }
}
