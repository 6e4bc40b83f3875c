/*
 * Click listener whose kind picks the action on target. Kind 0 runs a SubCategoryCollapseView's
 * expand callback, kind 1 toggles a LoyaltyPointDialog's detail, and any other value opens a
 * passcode screen from a WalletSettingsFragment.
 */
package app.category2

import android.view.View
import app.ui.listeners.LoyaltyPointDialog
import app.wallet.ui.showFragmentWithDefaults
import app.wallet.ui.NavMode
import com.garravio.sdk.wallet.PasscodeEnterFragment
import com.garravio.sdk.wallet.WalletSettingsFragment

internal class TaggedClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as SubCategoryCollapseView).onExpand?.invoke()
            1 -> (target as LoyaltyPointDialog).toggleDetail()
            else -> (target as WalletSettingsFragment).let {
                val passcodeFragment = PasscodeEnterFragment()
                // The bundle tells the passcode screen which destination to go to after entry.
                val bundle = androidx.core.os.bundleOf("passcode.destination" to "ModifyPasscode")
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // so this click must arrive while the fragment is attached.
                val activity = it.requireActivity()
                activity.showFragmentWithDefaults(
                    passcodeFragment,
                    bundle,
                    NavMode.AddStack,
                    null
                )
            }
        }
    }
}
