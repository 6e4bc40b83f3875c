/*
 * Shows the progress bar while loading is true; otherwise sets it to GONE, so it takes no layout
 * space.
 */
package app.invitecode

import android.view.View
import android.widget.ProgressBar

internal class ProgressVisibilityBinder(
    private val progressBar: ProgressBar
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        progressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
