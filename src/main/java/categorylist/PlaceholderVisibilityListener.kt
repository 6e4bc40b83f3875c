package categorylist

import android.view.View

/**
 * Shows the placeholder that keeps the list clear of the sub-category bar while the bar is shown,
 * and removes it with the bar.
 */
class PlaceholderVisibilityListener(private val placeholder: View) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean) {
        placeholder.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
