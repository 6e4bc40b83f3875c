/*
 * Function object that sends a back press through the activity's back dispatcher, the same as
 * ActivityBackPressAction.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

object ActivityBackPressFallbackAction : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
