/*
 * Turns location-permission outcomes from PermissionHelper into actions on an
 * O2OLocationListFragment. Results and some denials re-run its checkLocationPermission, while the
 * retry and permanent-denial cases show an indefinite snackbar on its host view whose OK action
 * tries again. The retry snackbar appears only while PageShownRegistry has no true entry under
 * this class's simple name.
 */
package com.torlanix.pelsato.newlocation

import com.google.android.material.snackbar.Snackbar
import app.location.PermissionHelper
import app.location.PermissionRetry
import app.location.RationaleRetry
import com.tbruyelle.rxpermissions2.Permission
import resources.R
import app.shopmain.applyTheme

class LocationPermissionListener(val fragment: O2OLocationListFragment) : PermissionHelper.PermissionListener {

    /**
     * Every permission result re-runs the fragment's check.
     */
    override fun onPermissionResult(permission: Permission) {
        fragment.checkLocationPermission()
    }

    override fun onRetryRequired(requestAgainInvokable: PermissionRetry) {
        val shown = PageShownRegistry.getInstance()
                .rationaleShownPages[LocationPermissionListener::class.java.simpleName]
        // A missing entry counts as not shown yet.
        if (shown == null || !shown) {
            val view = fragment.findHostView
            view?.let { hostView ->
                fragment.snackbar = Snackbar.make(hostView,
                        R.string.location_permission_snackbar_allow_position_info,
                        Snackbar.LENGTH_INDEFINITE)
                        .setAction(fragment.getString(R.string.ok)) { requestAgainInvokable.invoke() }
                        .addCallback(ShownStateCallback(fragment))
            }
            fragment.snackbar?.applyTheme()
            fragment.snackbar?.show()
        }
    }

    override fun onAllGranted() {}

    /**
     * Here OK re-runs checkLocationPermission instead of requesting the permission again.
     */
    override fun onPermanentlyDenied() {
        val view = fragment.findHostView
        view?.let { hostView ->
            fragment.snackbar = Snackbar.make(hostView,
                    R.string.location_permission_snackbar_allow_position_info,
                    Snackbar.LENGTH_INDEFINITE)
                    .setAction(fragment.getString(R.string.ok)) { fragment.checkLocationPermission() }
            fragment.snackbar?.applyTheme()
            fragment.snackbar?.show()
        }
    }

    override fun onRationaleDenied(requestAgainInvokable: RationaleRetry) {
        // Re-checks only after a first check has run and while permission is missing or location
        // service is off.
        if (fragment.permissionChecked && (!fragment.locationManagerV2.hasLocationPermission()
                        || !fragment.isLocationServiceEnabled)) {
            fragment.checkLocationPermission()
        }
    }
}
