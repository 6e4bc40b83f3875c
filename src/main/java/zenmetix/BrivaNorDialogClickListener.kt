/*
 * Handles a dialog button press in one of two ways, chosen by the type given at construction. Type
 * 0 opens the app's own market details page. Any other type dismisses the dialog and routes to the
 * login main screen.
 */
package zenmetix

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.torlanix.base.views.appcompat.RetrofitActionBarFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.module.login.fragments.LoginRegisterFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta
import app.router3.RoutingIds

class BrivaNorDialogClickListener(private val fragment: RetrofitActionBarFragment, private val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        when (type) {
            // Type 0 expects a BrivaNorFragmentV3 and any other type a LoginRegisterFragment; a
            // mismatch makes the cast throw.
            0 -> {
                val brivaNor = fragment as BrivaNorFragmentV3
                // The package name comes from the hosting activity, so the fragment must still be
                // attached or requireActivity throws.
                val uri = Uri.parse("market://details?id=" + brivaNor.requireActivity().packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    brivaNor.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // no app can open the store page
                }
            }
            else -> {
                val loginRegisterFragment = fragment as LoginRegisterFragment
                // The dialog is closed before the login route is looked up and opened.
                di.dismiss()
                val routeMeta: RouteMeta = NyRouter.findRouteByResId(RoutingIds.routingLoginMainFragment)
                // AbstractLoginFragment's default route settings are applied to the looked-up
                // route before navigating, and navigation is started with a null callback.
                with(AbstractLoginFragment) { routeMeta.applyDefaultRoute() }
                routeMeta.navigateWithCallback(loginRegisterFragment.requireActivity(), null)
            }
        }
    }
}
