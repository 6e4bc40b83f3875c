/*
 * Mirrors ActionClickListener: kind picks the branch, and target is cast to that branch's type.
 * kind 0 opens the main page. kind 1 forwards a login click to the layout's listener. Any other
 * value opens passcode entry.
 */
package x7

import android.os.Bundle
import android.view.View
import app.routing.RouteMetaFactory
import com.torlanix.base.router.args.MainActivityArgs
import app.wallet.ui.NavMode
import app.wallet.ui.showFragmentWithDefaults
import com.torlanix.category.salepagelisthistory.TelreMexHistoryFragment
import com.torlanix.module.promotion.ui.v3.basket.EvmeVioLayout
import com.garravio.sdk.wallet.ActivateSuccessFragment
import com.garravio.sdk.wallet.PasscodeEnterFragment

class NavigationClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as TelreMexHistoryFragment
                // Goes to the main page (shopping); a null route argument is passed here.
                RouteMetaFactory.mainActivityRoute(MainActivityArgs()).navigate(fragment.requireContext(), null)
            }
            1 -> (target as EvmeVioLayout).mListener.onLoginClick()
            else -> {
                val f = target as ActivateSuccessFragment
                val args = Bundle().apply {
                    // Passes "StoredValue" under the key "passcode.destination" to the passcode
                    // fragment.
                    putString("passcode.destination", "StoredValue")
                }
                f.requireActivity().showFragmentWithDefaults(
                    PasscodeEnterFragment(),
                    args,
                    navMode = NavMode.AddStack
                )
            }
        }
    }
}
