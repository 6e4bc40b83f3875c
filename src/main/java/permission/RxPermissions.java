/*
 * Entry point that checks permissions through a headless fragment added under the given fragment's
 * child fragment manager.
 */
package permission;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

public final class RxPermissions {
    /**
     * Carries no data; it serves only as an item that triggers a request pass.
     */
    public static final Object pendingRequestMarker = new Object();
    @VisibleForTesting
    public RxPermissionsFragmentHolder fragmentHolder;

    public RxPermissions(@NonNull Fragment fragment) {
        FragmentManager fragmentChild = fragment.getChildFragmentManager();
        this.fragmentHolder = new RxPermissionsFragmentHolder(this, fragmentChild);
    }

    public boolean isGranted(String permission) {
        RxPermissionsFragment context = this.fragmentHolder.getRxPermissionFragment();
        Context activity = context.getActivity();
        if (activity == null) {
            throw new IllegalStateException("This fragment must be attached to an activity.");
        }
        // 0 is PackageManager.PERMISSION_GRANTED. This throws while the headless fragment is not
        // attached to an activity.
        return activity.checkSelfPermission(permission) == 0;
    }

    /**
     * Leaves fragmentHolder null, so it must be assigned before isGranted or any request is made.
     */
    public RxPermissions() {}
}
