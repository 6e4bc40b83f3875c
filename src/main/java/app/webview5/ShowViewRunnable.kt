/*
 * Runnable that makes the fragment's progress bar visible when it runs.
 */
package app.webview5

import android.view.View
import com.torlanix.web.WebViewWithControlsFragment

class ShowViewRunnable(private val fragment: WebViewWithControlsFragment) : Runnable {
    override fun run() {
        fragment.getProgressBar().visibility = View.VISIBLE
    }
}
