/*
 * Swaps two views on the loading flag. While loading, the first is hidden and the second shown;
 * otherwise the reverse, so exactly one is visible.
 */
package app.invitecode

import android.view.View

internal class VisibilityToggler(
    private val firstView: View,
    private val secondView: View
) : (Boolean) -> Unit {
    override fun invoke(loading: Boolean) {
        if (loading) {
            firstView.visibility = View.GONE
            secondView.visibility = View.VISIBLE
        } else {
            firstView.visibility = View.VISIBLE
            secondView.visibility = View.GONE
        }
    }
}
