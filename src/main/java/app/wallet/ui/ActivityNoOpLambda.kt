package app.wallet.ui

import androidx.fragment.app.FragmentActivity

// ── Lambda instances held as typed references ──────────────────────────────
internal class ActivityNoOpLambda : Function1<FragmentActivity, Unit> {
    /**
     * Does nothing; used where an activity callback is required but no action is needed.
     */
    override fun invoke(activity: FragmentActivity) {}

    internal companion object {
        /** No-op activity callback. */
        public val ignoreActivity: Function1<FragmentActivity, Unit> = ActivityNoOpLambda()
    }
}
