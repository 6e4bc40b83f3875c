/*
 * Responds to location permission outcomes for the referee list screen. A permanent denial opens
 * the app settings screen, and each single result makes the fragment recheck its permission. A
 * retry request shows an indefinite snackbar whose action asks again. The all-granted and
 * rationale-denied outcomes do nothing.
 */
package referee.location

import android.view.View
import androidx.annotation.StringRes
import app.location.PermissionHelper
import app.location.PermissionRetry
import app.location.RationaleRetry
import com.google.android.material.snackbar.Snackbar
import com.torlanix.pelsato.newlocation.PageShownRegistry
import com.torlanix.settings.referee.LocationRefereeListFragment
import com.torlanix.utils.AppNavigator
import com.tbruyelle.rxpermissions2.Permission
import app.startup3.AppStrings
import app.shopmain.applyTheme

class LocationPermissionCallback(private val fragment: LocationRefereeListFragment) :
    PermissionHelper.PermissionListener {
    override fun onAllGranted() {

    }

    override fun onPermanentlyDenied() {
        // request code for the app settings screen
        AppNavigator.openAppSettings(
            fragment.requireActivity(),
            999
        )
    }

    override fun onPermissionResult(permission: Permission) {
        // The fragment rechecks after every individual result rather than waiting for all of them.
        fragment.checkLocationPermission()
    }

    override fun onRationaleDenied(requestAgainInvokable: RationaleRetry) {

    }

    override fun onRetryRequired(requestAgainInvokable: PermissionRetry) {
        val permissionHintShownRegistry = PageShownRegistry.getInstance()
        val isRationaleShown =
            permissionHintShownRegistry.rationaleShownPages[fragment.fragmentName]
        // The snackbar shows only if the registry holds no true entry for this page name; a
        // missing entry counts as not shown.
        if (isRationaleShown == null || !isRationaleShown) {
            val view = fragment.requireView()

            @StringRes val msg = AppStrings.location_permission_snackbar_allow_position_info
            // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed, so the user must act
            // on it.
            val snackBar = Snackbar.make(view, msg, Snackbar.LENGTH_INDEFINITE)
                .setAction(
                    fragment.getString(AppStrings.ok)
                ) { view: View? ->
                    requestAgainInvokable()
                }
                .addCallback(fragment.locationAlertCallback)
            snackBar.applyTheme()
            snackBar
                .show()
        }
    }
}
