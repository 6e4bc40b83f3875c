package app.payready

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.dialogs.AlertDialogHelper
import app.promotion.StringRes2
import app.webview5.WebViewHandler
import web.urlhandler.LineCancelListener

/**
 * The payment page reported that the LINE Pay payment could not be confirmed
 * (err=LinePaymentConfirmFailure): an error dialog is shown, and its button closes the pay-ready
 * screen and opens the shopping cart again, as when the LINE flow is cancelled. Nothing happens
 * without an activity.
 */
class LinePayConfirmFailureHandler : WebViewHandler {

    override fun handleUrl(activity: FragmentActivity?, fragment: Fragment?, webView: WebView?, url: String) {
        if (activity == null) {
            return
        }
        // Not cancellable, so the payer always ends up back in the cart.
        AlertDialogHelper.showDialog(
            activity,
            null,
            activity.getString(StringRes2.err_dialog_msg),
            activity.getString(StringRes2.ok),
            LineCancelListener(activity),
            null,
            null,
            false
        )
    }
}
