package app.sidebar

import android.view.View
import com.torlanix.navigationpage.NavigationPageFragment

/**
 * Only an explicit true shows the sidebar's progress bar; null and false hide it.
 */
class ProgressVisibilityListener(
    private val fragment: NavigationPageFragment,
) : (Boolean?) -> Unit {
    override fun invoke(show: Boolean?) {
        val progressBar by fragment.progressBar
        progressBar.visibility = if (show == true) View.VISIBLE else View.GONE
    }
}
