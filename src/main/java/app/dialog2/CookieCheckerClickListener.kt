/*
 * On click, shows a dialog of the cookies CookieManager holds for the URL the LiveData currently
 * holds: the debug view's inflater builds the layout, which gets the URL as title and the cookie
 * string as content, and an AlertDialog on the view's context shows it with an OK button.
 */
package app.dialog2

import android.view.View
import android.webkit.CookieManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import stripe.IdResources
import app.shoppingcart2.LayoutRes2

internal class CookieCheckerClickListener(
    private val url: LiveData<String>,
    private val debugView: ShoppingCartDebugView
) : View.OnClickListener {
    override fun onClick(v: View) {
        val value = CookieManager.getInstance().getCookie(url.value)
        val dialog = debugView.inflater.inflate(LayoutRes2.shoppingcart_debug_cookie_dialog, null, false).apply {
            findViewById<TextView>(IdResources.title).text = "Cookie on: ${url.value}"
            findViewById<TextView>(IdResources.contentText).text = value
        }

        AlertDialog.Builder(debugView.context)
            .setView(dialog)
            .setPositiveButton("OK", EmptyDialogClickListener())
            .show()
    }
}
