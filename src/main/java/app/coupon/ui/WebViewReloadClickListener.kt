/*
 * Dialog listener that refreshes a screen chosen by kind. Kind 0 reloads the fragment's current
 * URL in its web view. Any other value treats target as a product page: it hides disableView and
 * asks both screen fragments' adapters to rebind all items.
 */
package app.coupon.ui

import android.content.DialogInterface
import android.view.View
import com.torlanix.module.coupon.web.CouponSelectStoreWebViewFragment
import com.torlanix.product.ProductPageActivity

class WebViewReloadClickListener(
    val target: Any,
    val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {  // CouponSelectStoreWebViewFragment
                val wv = target as CouponSelectStoreWebViewFragment
                val url = wv.url
                // Without a URL nothing is reloaded, and a null webView is also skipped.
                if (url != null) {
                    val webView = wv.webView
                    webView?.loadUrl(url)
                }
            }
            else -> {  // ProductPageActivity
                val activity = target as ProductPageActivity
                // Reading disableView.value yields the view that is hidden here.
                activity.disableView.value.visibility = View.GONE
                val firstScreen = activity.firstScreenFragment
                if (firstScreen != null) {
                    val adapter = firstScreen.adapter
                    // The range starts at 0 and spans delegateAdapter's itemCount. For example, 12
                    // items rebind positions 0 through 11.
                    firstScreen.adapter.notifyItemRangeChanged(0, adapter.delegateAdapter.itemCount)
                }
                val secondScreen = activity.secondScreenFragment
                if (secondScreen != null) {
                    val adapter = secondScreen.adapter
                    secondScreen.adapter.notifyItemRangeChanged(0, adapter.delegateAdapter.itemCount)
                }
            }
        }
    }
}
