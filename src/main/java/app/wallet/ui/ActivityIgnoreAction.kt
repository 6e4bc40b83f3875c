/*
 * Function object that takes an activity and does nothing with it.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object ActivityIgnoreAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) = Unit
}
