/*
 * Shows the progress bar for true and, for false, hides it without reserving layout space.
 */
package offlinepay

import android.view.View
import com.torlanix.views.ProgressBarView

class ProgressVisibilityHandler(private val progressBar: ProgressBarView) :
    (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
