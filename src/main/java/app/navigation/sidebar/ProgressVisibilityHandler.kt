/*
 * Same logic as LoadingVisibilityHandler: the progress bar is VISIBLE for true and GONE for false
 * or null, so only an explicit true shows it.
 */
package app.navigation.sidebar

import android.view.View
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

class ProgressVisibilityHandler(
    private val fragment: MultiLayerNavigationFragment
) : (Boolean?) -> Unit {
    override fun invoke(show: Boolean?) {
        if (show == true) {
            fragment.binding.progressBar.visibility = View.VISIBLE
        } else {
            fragment.binding.progressBar.visibility = View.GONE
        }
    }
}
