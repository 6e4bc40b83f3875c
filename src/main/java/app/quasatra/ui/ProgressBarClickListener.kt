package app.quasatra.ui

import addshoppingcart.AddShoppingCartPresenter
import android.content.DialogInterface
import app.productcard.ui.LoadingDialog
import kotlin.jvm.internal.Ref

/**
 * Shows the progress dialog again and restarts the presenter when the dialog button is clicked.
 */
class ProgressBarClickListener(
    private val progressBarDialog: LoadingDialog,
    private val presenterRef: Ref.ObjectRef<AddShoppingCartPresenter?>,
) : DialogInterface.OnClickListener {
    /**
     * Reached only as a dialog button callback; the presenter may still be unset, in which case
     * the progress dialog shows but no request starts.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        progressBarDialog.show()
        presenterRef.element?.addToCart()
    }
}
