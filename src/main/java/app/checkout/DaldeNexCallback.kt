/*
 * Handles the result of an API call made for one sale-page cart item in the daldenex shopping cart
 * fragment. On the success code the item is removed from the fragment's presenter, the adapter is
 * refreshed and the cart is reloaded. On an error or any other return code, the item's selected
 * index is set to the index given at construction, progress is hidden and the user sees an error
 * toast or a message dialog.
 */
package app.checkout

import app.callback.ApiCallback
import app.errorcode.ErrorCodeFormatter
import app.image.DataErrorToaster
import app.shoppingcart2.CheckoutHelper
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import shoppingcart.salepage.SalePageCartItem

class DaldeNexCallback(
    val fragment: ShoppingCartDaldeNexFragment,
    val presenter: SalePageCartItem,
    val index: Int,
) : ApiCallback {
    override fun onError(e: Throwable?) {
        presenter.setSelectedIndex(index)
        fragment.hideProgress()
        val error = CheckoutHelper.createKey(ErrorCodeFormatter.ApiHost.ApiServer, "102")
        // createKey may return null, and then neither the toast nor the log happens.
        if (error != null) {
            DataErrorToaster.showDataError(fragment.mContext, error)
            fragment.logError(error, e)
        }
    }

    override fun onResult(returnCode: ReturnCode) {
        if (returnCode.returnCode == "API0001") {
            fragment.presenter.removeWrapper(presenter)
            fragment.mAdapter.notifyDataSetChanged()
            fragment.presenter.reloadShoppingCart()
        } else {
            presenter.setSelectedIndex(index)
            fragment.hideProgress()
            // A null message is shown as empty dialog text.
            fragment.showMessageDialog(returnCode.message ?: "", null)
        }
    }
}
