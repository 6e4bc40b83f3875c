/*
 * Click listener for a dialog where kind, not the pressed button, decides what happens to the
 * untyped value.
 */
package product.card.ui

import android.content.DialogInterface
import android.webkit.JsResult
import app.productcard2.AddToCartUiState

class DialogActionListener(
    val value: Any?,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // The which argument is ignored. With kind 0 the value must be a ContinueShopping or the
        // cast throws, and its callback runs. With any other kind a null value does nothing, and
        // otherwise the JsResult is cancelled.
        when (kind) {
            0 -> {
                (value as AddToCartUiState.ContinueShopping).continueCallBack()
            }
            else -> {
                (value as JsResult?)?.cancel()
            }
        }

    }
}
