/*
 * Function object that passes the activity it receives straight to onActivity.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

class FragmentActivityAction(
    val onActivity: (FragmentActivity) -> Unit,
) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        onActivity(activity)
    }
}
