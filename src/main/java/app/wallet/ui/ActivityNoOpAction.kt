/*
 * A shared callback that takes a FragmentActivity and does nothing with it.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object ActivityNoOpAction : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
    }
}
