/*
 * When the dialog is cancelled, this hides the fragment's progress and lets
 * notifyItemChangedIfNeeded redraw the row at position using count.
 */
package app.checkout

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment

class RetryCancelListener(
    val fragment: ShoppingCartDaldeNexFragment,
    val position: Int,
    val count: Int
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface) {
        fragment.hideProgress()
        fragment.notifyItemChangedIfNeeded(position, count)
    }
}
