/*
 * Confirm button handler that reads the EditText's current text at tap time and passes it to the
 * held item's execute.
 */
package app.debugmenu

import android.content.DialogInterface
import android.widget.EditText

internal class EditTextConfirmListener(
    val owner: InputItemHolder,
    val editText: EditText
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.item.execute(editText.text.toString())
    }
}
