/*
 * One dialog click listener serves two cases, chosen by type. Type 0 treats target as the login
 * password fragment, dismisses the dialog and navigates to the login main route. Any other type
 * treats target as a debug switch holder and runs its item's action with true.
 */
package app.login.password

import android.content.DialogInterface
import app.debugmenu.SwitchDebugHolder
import app.router3.RoutingIds
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.nineyirouter.NyRouter

class DialogClickListener(
    private val target: Any,
    private val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        when (type) {
            0 -> {
                val fragment = target as LoginPasswordFragment
                dialog.dismiss()

                // `with` brings AbstractLoginFragment's companion into scope, so its
                // applyDefaultRoute extension can set up the route before navigating.
                NyRouter.findRouteByResId(RoutingIds.routingLoginMainFragment)
                    .also { with(AbstractLoginFragment) { it.applyDefaultRoute() } }
                    .navigateWithCallback(fragment.activity, null)
            }
            else -> {
                val p = target as SwitchDebugHolder
                p.switchDebugItem.execute.invoke(true)
            }
        }
    }
}
