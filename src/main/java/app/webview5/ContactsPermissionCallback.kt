/*
 * Handles the outcomes of a contacts permission request made for the fragment. Once every
 * permission is granted, it opens the contact picker with ACTION_PICK and request code 100, so the
 * fragment's result handling must expect that code. When a retry is needed, it shows an
 * indefinite, themed snackbar whose OK action repeats the request, and it keeps that snackbar in
 * the fragment's snackbar field. On permanent denial it calls AppNavigator.openAppSettings with
 * the activity and 101. The per-result and rationale-denied callbacks do nothing.
 */
package app.webview5

import android.content.Intent
import android.provider.ContactsContract
import app.location.PermissionHelper
import app.location.PermissionRetry
import app.location.RationaleRetry
import app.shopmain.applyTheme
import app.startup3.AppStrings
import com.google.android.material.snackbar.Snackbar
import com.torlanix.utils.AppNavigator
import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment
import com.tbruyelle.rxpermissions2.Permission

class ContactsPermissionCallback(private val fragment: WebViewWithGetContactsJSInterfaceFragment) : PermissionHelper.PermissionListener {
    override fun onPermissionResult(permission: Permission) {
    }

    override fun onRetryRequired(requestAgainInvokable: PermissionRetry) {
        val snackbar = Snackbar.make(
            fragment.requireView(),
            AppStrings.permission_snackbar_allow_read_contact,
            Snackbar.LENGTH_INDEFINITE
        ).setAction(
            fragment.getString(AppStrings.ok)
        ) { requestAgainInvokable.invoke() }
        snackbar.applyTheme()
        snackbar.show()
        fragment.snackbar = snackbar
    }

    override fun onRationaleDenied(requestAgainInvokable: RationaleRetry) {
    }

    override fun onAllGranted() {
        fragment.startActivityForResult(
            Intent(
                Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI
            ), 100
        )
    }

    override fun onPermanentlyDenied() {
        AppNavigator.openAppSettings(
            fragment.activity,
            101
        )
    }
}
