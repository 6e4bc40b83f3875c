/*
 * Reacts to location permission results for the custom map fragment. It starts the fragment's
 * location updates when a fine or coarse location result arrives. When the permission must be
 * asked again or is permanently denied, it shows the fragment's permission snackbar, while a full
 * grant or a refused rationale needs no action here.
 */
package app.pelsato.storedetail

import android.Manifest
import app.location.PermissionHelper
import app.location.PermissionRetry
import app.location.RationaleRetry
import com.tbruyelle.rxpermissions2.Permission
import com.torlanix.pelsato.dotNet.CustomMapFragment
import com.torlanix.utils.AppNavigator

class PermissionCallback(
    private val fragment: CustomMapFragment
) : PermissionHelper.PermissionListener {
    override fun onAllGranted() {
        // Do Nothing
    }

    override fun onRationaleDenied(requestAgainInvokable: RationaleRetry) {
        // Do Nothing
    }

    override fun onRetryRequired(requestAgainInvokable: PermissionRetry) {
        // The snackbar action runs the permission request again through the retry object.
        CustomMapFragment.showPermissionSnackbar(fragment) {
            requestAgainInvokable.invoke()
        }
    }

    override fun onPermissionResult(permission: Permission) {
        // Checked for each permission separately, so updates start once per matching result, and
        // other permissions are ignored.
        if (permission.name == Manifest.permission.ACCESS_FINE_LOCATION ||
            permission.name == Manifest.permission.ACCESS_COARSE_LOCATION)
            fragment.locationManagerV2.startLocationUpdates()
    }

    override fun onPermanentlyDenied() {
        CustomMapFragment.showPermissionSnackbar(fragment) {
            // Once the permission can no longer be requested, the snackbar action leads to the app
            // settings screen instead.
            AppNavigator.openAppSettings(fragment.requireActivity(), 999)
        }
    }
}
