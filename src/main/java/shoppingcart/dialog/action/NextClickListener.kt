/*
 * Dialog button handler that runs a FullAction's onNext; an action of any other subtype throws
 * ClassCastException.
 */
package shoppingcart.dialog.action

import android.content.DialogInterface

internal class NextClickListener(private val action: DialogAction) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        (action as DialogAction.FullAction).onNext.invoke()
    }
}
