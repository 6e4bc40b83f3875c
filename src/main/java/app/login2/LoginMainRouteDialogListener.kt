package app.login2

import android.content.DialogInterface
import app.router3.RoutingIds
import com.torlanix.module.login.checksum.LoginChecksumFragment
import com.torlanix.module.login.fragments.AbstractLoginFragment
import com.torlanix.nineyirouter.NyRouter

/**
 * OK button of the "phone number is wrong" notice: closes the dialog and goes back to the main
 * login screen, where the number can be entered again. payload is carried along and not read.
 */
class LoginMainRouteDialogListener(
    private val fragment: LoginChecksumFragment,
    private val payload: Any? = null,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val route = NyRouter.findRouteByResId(RoutingIds.routingLoginMainFragment)
        with(AbstractLoginFragment) { route.applyDefaultRoute() }
        route.navigateWithCallback(fragment.activityNonNull, null)
    }
}
