/*
 * Dialog button listener that closes the dialog and then goes to the login main route. It applies
 * AbstractLoginFragment's default route setup and navigates from the fragment's activity with no
 * callback.
 */
package app.login.events

import android.content.DialogInterface
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.nineyirouter.NyRouter
import app.router3.RoutingIds

internal class RouteToLoginMainClickListener(
    private val fragment: LoginRegisterFragment,
) : DialogInterface.OnClickListener {

    override fun onClick(
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()

        val nav = NyRouter.findRouteByResId(RoutingIds.routingLoginMainFragment)
        // with() puts AbstractLoginFragment's companion in scope, which makes its
        // applyDefaultRoute extension callable on the route.
        with(AbstractLoginFragment) { nav.applyDefaultRoute() }
        // requireActivity throws if the fragment is no longer attached when the button is clicked.
        nav.navigateWithCallback(fragment.requireActivity(), null)
    }
}
