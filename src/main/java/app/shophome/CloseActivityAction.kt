/*
 * Calls onDismiss on the holder's activity if it is a PopupDismissListener, and otherwise does
 * nothing.
 */
package app.shophome

import com.torlanix.PopupDismissListener

class CloseActivityAction(private val holder: ShopHomeContext) : () -> Unit {
    override fun invoke() {
        (holder.activity as? PopupDismissListener)?.onDismiss()
    }
}
