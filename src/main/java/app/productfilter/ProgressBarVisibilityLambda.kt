/*
 * Shows the progress bar while loading is true and sets it to GONE otherwise, so it takes no
 * layout space.
 */
package app.productfilter

import android.view.View
import android.widget.ProgressBar

class ProgressBarVisibilityLambda(
    private val progressBar: ProgressBar
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
