/*
 * Connects the inner add-to-cart button's callbacks to the ShoppingCartAddShoppingCartBtn that
 * owns it, using that view's progress dialog and listener fields directly: a result dismisses the
 * dialog and notifies the owner, and a cancel retitles and shows the dialog.
 */
package com.torlanix.product.addshoppingcart

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.ui.AddShoppingCartButton
import res.R

class ShoppingCartAddListener(
    private val button: ShoppingCartAddShoppingCartBtn
) : AddShoppingCartButton.AddShoppingCartListener() {

    override fun onResult(returnCode: ReturnCode) {
        val progressDialog = button.progressDialog
        if (progressDialog != null && progressDialog.isShowing) {
            button.progressDialog.dismiss()
        }
        // The owner's listener is notified for every return code, because returnCode itself is
        // never inspected.
        button.onAddShoppingCartListener?.also {
            it.onAddShoppingCart()
        }
    }

    override fun onCancelled() {
        val progressDialog = button.progressDialog
        if (progressDialog != null && !progressDialog.isShowing) {
            button.progressDialog.setTitle(R.string.add_cart_data_processing)
            button.progressDialog.show()
        }
    }
}
