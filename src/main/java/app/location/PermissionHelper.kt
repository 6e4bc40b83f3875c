/*
 * Wraps RxPermissions to check and request runtime permissions, reporting outcomes through
 * PermissionListener. requestPermissions reports all granted at once; otherwise it uses the
 * rationale flags to decide whether the listener must explain first through PermissionRetry or the
 * request goes out directly. requestPermissionsInternal feeds each result into
 * PermissionResultObserver, which picks the final callback, and both retry types re-enter there.
 */
package app.location

import android.Manifest
import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

class PermissionHelper(val mRxPermissions: RxPermissions) : PermissionChecker {

    enum class PermissionResult { ALL_GRANTED, RATIONAL_DENIED, UNRATIONAL_DENIED, OTHER }

    companion object {
        val locationPermissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        /**
         * Chosen once, when the companion is initialized, by the device's SDK level.
         */
        val mediaPermissions: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }

        @RequiresApi(Build.VERSION_CODES.TIRAMISU)
        val notificationPermissions = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

        fun requestPermissionsInternal(
            listener: PermissionListener,
            checker: PermissionHelper,
            vararg permissions: String
        ) {
            // A new observer is subscribed on each call and collects one result per requested
            // permission.
            checker.mRxPermissions.requestEach(*permissions)
                .subscribeWith(PermissionResultObserver(listener, checker, permissions))
        }
    }

    override fun hasPermissions(vararg permissions: String): Boolean {
        // Empty input counts as not granted.
        if (permissions.isEmpty()) return false
        return permissions.all { mRxPermissions.isGranted(it) }
    }

    @SuppressLint("CheckResult")
    fun requestPermissions(
        activity: FragmentActivity?,
        listener: PermissionListener,
        vararg permissions: String
    ) {
        if (hasPermissions(*permissions)) {
            listener.onAllGranted()
            return
        }

        // True only when each missing permission should show a rationale. This line is reached
        // only when something is missing, so activity must be non-null here. An empty permission
        // list also lands here and yields true.
        val shouldProceed = permissions.all { permission ->
            mRxPermissions.isGranted(permission) || activity!!.shouldShowRequestPermissionRationale(permission)
        }

        Observable.just(shouldProceed)
            .subscribeWith(RationaleObserver(listener, this, permissions))
    }

    interface PermissionListener {
        fun onPermissionResult(permission: Permission)
        fun onRetryRequired(retry: PermissionRetry)
        fun onAllGranted()
        fun onPermanentlyDenied()
        fun onRationaleDenied(retry: RationaleRetry)
    }

    interface CompleteListener : PermissionListener {
        fun onComplete()
    }
}
