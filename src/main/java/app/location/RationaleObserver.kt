/*
 * Acts on the rationale decision from requestPermissions: it either hands the listener a retry or
 * requests the permissions at once.
 */
package app.location

import io.reactivex.observers.DisposableObserver

class RationaleObserver(
    val listener: PermissionHelper.PermissionListener,
    val permissionChecker: PermissionHelper,
    val permissions: Array<out String>
) : DisposableObserver<Boolean>() {

    override fun onNext(shouldProceed: Boolean) {
        // True means every missing permission needs a rationale, so the listener explains first
        // and then invokes the retry.
        if (shouldProceed) {
            listener.onRetryRequired(PermissionRetry(listener, permissionChecker, permissions))
        } else {
            PermissionHelper.requestPermissionsInternal(listener, permissionChecker, *permissions)
        }
    }

    override fun onError(e: Throwable) {}
    override fun onComplete() {}
}
