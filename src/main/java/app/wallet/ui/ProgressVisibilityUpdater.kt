/*
 * Maps a nullable flag onto a progress bar: true shows it, false sets it GONE, and null leaves it
 * unchanged.
 */
package app.wallet.ui

import android.view.View
import android.widget.ProgressBar

class ProgressVisibilityUpdater(private val progressBar: ProgressBar) : Function1<Boolean?, Unit> {
    override fun invoke(value: Boolean?) {
        if (value != null) {
            progressBar.visibility = if (value) View.VISIBLE else View.GONE
        }
    }
}
