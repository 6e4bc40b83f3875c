package app.webview5

import android.view.View
import com.torlanix.web.WebViewContentActivity

/**
 * Hides the bottom navigation while the soft keyboard shrinks the web page's root layout, and
 * gives it back the visibility it had once the keyboard is gone.
 */
class BottomNavigationLayoutListener(
    private val activity: WebViewContentActivity,
    private val bottomNavigationView: View?
) : View.OnLayoutChangeListener {

    private var hiddenVisibility: Int? = null

    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        val navigationView = bottomNavigationView ?: return
        // The keyboard counts as shown when it takes more than 150 dp of the window.
        val threshold = 150 * activity.resources.displayMetrics.density
        val keyboardShown = v.rootView.height - v.height > threshold
        if (keyboardShown) {
            if (hiddenVisibility == null) {
                hiddenVisibility = navigationView.visibility
                navigationView.visibility = View.GONE
            }
        } else {
            hiddenVisibility?.let {
                navigationView.visibility = it
                hiddenVisibility = null
            }
        }
    }
}
