/*
 * Re-requests the stored permissions when invoked, going straight to the system request without
 * the rationale check.
 */
package app.location

class PermissionRetry(
    val listener: PermissionHelper.PermissionListener,
    val permissionChecker: PermissionHelper,
    val permissions: Array<out String>
) : () -> Unit {

    override fun invoke() {
        PermissionHelper.requestPermissionsInternal(listener, permissionChecker, *(permissions))
    }
}
