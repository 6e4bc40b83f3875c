/*
 * Opens the SKU dialog for an add-to-cart action's sale page, passing false as the last argument.
 */
package app.actions

import app.quasatra.ui.openSkuDialog
import com.quasatra.app.morpheus.platformevent.actions.app.AddToCartActionPayload

class AddToCartSkuDialogOpener : (AddToCartActionPayload?) -> Unit {
    companion object {
        val instance = AddToCartSkuDialogOpener()
    }

    override fun invoke(payload: AddToCartActionPayload?) {
        // Nothing opens without an app context; a null payload still opens the dialog with a null
        // page id and view type.
        AppContextHolder.getAppContext()?.let { context ->
            openSkuDialog(context, payload?.salePageId, payload?.viewType, false)
        }
    }
}
