/*
 * Collects one RxPermissions result per requested permission. On completion it maps them to a
 * single outcome and its listener callback, notifying a CompleteListener last.
 */
package app.location

import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.observers.DisposableObserver

class PermissionResultObserver(
    val listener: PermissionHelper.PermissionListener,
    val permissionChecker: PermissionHelper,
    val permissions: Array<out String>
) : DisposableObserver<Any>() {

    /**
     * Starts with every requested name mapped to null, so a permission with no result stays
     * detectable; duplicate names share one entry.
     */
    val results = permissions.associateWith { null as Permission? }.toMutableMap()
            as LinkedHashMap<String, Permission?>

    override fun onNext(value: Any) {
        val permission = value as Permission
        results[permission.name] = permission
        if (permission.granted) {
            // Only granted results are forwarded one by one; denials wait for onComplete.
            listener.onPermissionResult(permission)
        }
    }

    override fun onComplete() {
        // Checks run in order, so one rationale denial wins over a permanent one: fine denied with
        // rationale plus coarse denied without gives RATIONAL_DENIED.
        val result = when {
            results.values.any { it == null } -> PermissionHelper.PermissionResult.OTHER
            results.values.any { it != null && !it.granted && it.shouldShowRequestPermissionRationale } ->
                PermissionHelper.PermissionResult.RATIONAL_DENIED

            results.values.any { it != null && !it.granted } ->
                PermissionHelper.PermissionResult.UNRATIONAL_DENIED

            else -> PermissionHelper.PermissionResult.ALL_GRANTED
        }

        when (result) {
            PermissionHelper.PermissionResult.ALL_GRANTED ->
                listener.onAllGranted()
            PermissionHelper.PermissionResult.RATIONAL_DENIED ->
                listener.onRationaleDenied(RationaleRetry(listener, permissionChecker, permissions))
            PermissionHelper.PermissionResult.UNRATIONAL_DENIED ->
                listener.onPermanentlyDenied()
            // A permission with no result gets no outcome callback.
            PermissionHelper.PermissionResult.OTHER -> {}
        }

        if (listener is PermissionHelper.CompleteListener) {
            listener.onComplete()
        }
    }

    override fun onError(e: Throwable) {}
}
