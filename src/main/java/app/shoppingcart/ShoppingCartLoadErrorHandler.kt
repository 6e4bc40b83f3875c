package app.shoppingcart

import app.errorcode.ErrorCodeFormatter
import app.image.DataErrorToaster
import app.shoppingcart2.CheckoutHelper
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import shoppingcart.salepage.CartErrorListener

/**
 * Error side of the cart load that ShoppingCartActivity starts (the pair of ShoppingCartV4Handler):
 * the error code is shown as a data-error toast, then the pay types count as loaded and the check
 * page is shown anyway, as ShoppingCartDataObserver does when the settings fail, so the progress
 * does not stay up; the page loads the cart again itself.
 */
class ShoppingCartLoadErrorHandler(val activity: ShoppingCartActivity) : CartErrorListener {

    override fun onError(apiHost: ErrorCodeFormatter.ApiHost, message: String?, throwable: Throwable?) {
        // A null key (no code given) shows no toast.
        val errorCode = CheckoutHelper.createKey(apiHost, message)
        if (errorCode != null) {
            DataErrorToaster.showDataError(activity, errorCode)
        }
        activity.isPayTypeLoaded = true
        activity.showDaldeNex()
    }
}
