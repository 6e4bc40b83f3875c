package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/**
 * Adapts an ActivityAction to a plain function type over the activity.
 */
class ActivityCallback(
    private val handler: ActivityAction
) : (FragmentActivity) -> Unit {
    override fun invoke(p1: FragmentActivity) {
        handler.action(p1)
    }
}
