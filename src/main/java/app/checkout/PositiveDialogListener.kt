/*
 * Dialog click handler that asks the presenter's view to open its activity helper.
 */
package app.checkout

import android.content.DialogInterface

class PositiveDialogListener(
    val owner: ShoppingCartPresenter,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.view.openActivityHelper()
    }
}
