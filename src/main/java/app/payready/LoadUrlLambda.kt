/*
 * Adapts a function taking a URL into a callback that refreshes app config, loads the URL into the
 * fragment's web view, then dismisses.
 */
package app.payready

import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import com.torlanix.utils.AppUtils

class LoadUrlLambda(private val fragment: TaiwanPayReadyFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        AppUtils.initConfig()
        // With no web view, nothing is loaded, but the dismiss still runs.
        fragment.webView?.loadUrl(url)
        fragment.runOnUiThreadDismiss()
    }

}
