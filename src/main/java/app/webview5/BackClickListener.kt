/*
 * Routes a click on the bound view to the activity's back-press dispatcher, the same path a system
 * back press takes.
 */
package app.webview5

import android.view.View
import com.torlanix.web.WebViewContentActivity

class BackClickListener(private val activity: WebViewContentActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
