/*
 * Dialog click handler that reloads the presenter's cart, passing true to loadCart.
 */
package app.checkout

import android.content.DialogInterface

class ConfirmDialogListener(
    val owner: ShoppingCartPresenter,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.loadCart(true)
    }
}
