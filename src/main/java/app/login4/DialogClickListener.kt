/*
 * Handles a dialog button press by branching on the integer kind given at construction: kind 0
 * dismisses the dialog and routes to the login main screen, kind 1 finishes the hosting activity,
 * and any other kind restarts the main activity as a new task. Each branch casts the stored
 * fragment to its own fragment type, so kind and fragment must be paired to match.
 */
package app.login4

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.router3.RoutingIds
import com.torlanix.module.login.forceresetpassword.ForceResetPasswordFragment
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.module.shoppingcart.ui.daldenex.couponselector.CouponSelectorFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.utils.AppNavigator

class DialogClickListener(frag: Fragment, kind: Int) : DialogInterface.OnClickListener {
    private val kind = kind
    private val fragment = frag
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(kind) {
            0 -> {
                (fragment as ForceResetPasswordFragment).apply {
                    dialog!!.dismiss()
                    val meta = NyRouter.findRouteByResId(RoutingIds.routingLoginMainFragment)
                    // These extras add a result action that places the route in the login content
                    // frame.
                    meta.applyExtras(LoginInfoConfigurator.instance)
                    meta.navigateWithCallback(requireActivity(), null)
                }
            }
            1 -> (fragment as PromoteDetailFragment).apply {activity?.finish()}
            else -> (fragment as CouponSelectorFragment).apply {
              AppNavigator.startMainActivityNewTask(requireActivity())
            }
        }
    }
}
