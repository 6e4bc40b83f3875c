/*
 * Lets page JavaScript request a permission by type name, or location directly.
 */
package web.bridge

import android.webkit.JavascriptInterface

interface PermissionJsInterface {
    @JavascriptInterface
    fun REQUEST_PERMISSION(permissionType: String)

    interface LocationPermissionBridge {
        @JavascriptInterface
        fun requestLocationPermission()
    }
}
