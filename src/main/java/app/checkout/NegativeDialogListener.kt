/*
 * Dialog click handler that reloads the presenter's cart, passing false to loadCart.
 */
package app.checkout

import android.content.DialogInterface

class NegativeDialogListener(
    val owner: ShoppingCartPresenter,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.loadCart(false)
    }
}
