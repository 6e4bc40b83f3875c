/*
 * Handed to onRationaleDenied; invoking it re-requests the same permissions directly, as
 * PermissionRetry does.
 */
package app.location

class RationaleRetry(
    val listener: PermissionHelper.PermissionListener,
    val permissionChecker: PermissionHelper,
    val permissions: Array<out String>
) : () -> Unit {

    override fun invoke() {
        PermissionHelper.requestPermissionsInternal(listener, permissionChecker, *(permissions))
    }
}
