/*
 * On any button click, this hides the fragment's progress and lets notifyItemChangedIfNeeded
 * redraw the row at position using count; which is ignored.
 */
package app.checkout

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment

class RetryListener(
    val fragment: ShoppingCartDaldeNexFragment,
    val position: Int,
    val count: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.hideProgress()
        fragment.notifyItemChangedIfNeeded(position, count)
    }
}
