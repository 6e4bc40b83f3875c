/*
 * Dialog button handler that runs the layout's basket login action only when clearOnConfirm is
 * set. It ignores which button was pressed.
 */
package evmevio

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout

class ConfirmClickListener(
    private val layout: EvmeVioLayout,
    private val clearOnConfirm: Boolean,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (clearOnConfirm) {
            layout.onBasketLoginClick()
        }
    }
}
