package app.wallet.ui

import androidx.fragment.app.FragmentActivity

/**
 * Adapts the close action of a PasscodeRequest to a plain function type over the activity.
 */
class ActivityCallback(
    private val handler: PasscodeRequest
) : (FragmentActivity) -> Unit {
    override fun invoke(p1: FragmentActivity) {
        handler.onAction(p1)
    }
}
