/*
 * Maps the loading flag to progress bar visibility: shown while loading, otherwise GONE, which
 * releases its layout space.
 */
package app.search3

import android.view.View
import com.torlanix.views.ProgressBarView

class ProgressVisibilityLambda(
    private val progressBar: ProgressBarView,
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
