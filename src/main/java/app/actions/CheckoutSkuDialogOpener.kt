/*
 * Opens the SKU dialog for a checkout action's sale page; it differs from the add-to-cart opener
 * only in passing true.
 */
package app.actions

import app.quasatra.ui.openSkuDialog
import com.quasatra.app.morpheus.platformevent.actions.app.CheckoutActionPayload

class CheckoutSkuDialogOpener : (CheckoutActionPayload?) -> Unit {
    companion object {
        val instance = CheckoutSkuDialogOpener()
    }

    override fun invoke(payload: CheckoutActionPayload?) {
        // Skipped entirely when no app context is held.
        AppContextHolder.getAppContext()?.let { context ->
            openSkuDialog(context, payload?.salePageId, payload?.viewType, true)
        }
    }
}
