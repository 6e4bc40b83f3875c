/*
 * Shows the progress bar on true and removes it from layout on false; null leaves it unchanged.
 */
package app.wallet.ui

import android.view.View
import android.widget.ProgressBar

internal class ProgressVisibilityListener(
    private val progressBar: ProgressBar
) : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {
        p1?.let { isVisible ->
            progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }
}
