/*
 * Lazily finds or adds the headless permission fragment in a fragment manager and caches it. Every
 * caller of one holder therefore shares one fragment and its mSubjects map.
 */
package permission;

import androidx.fragment.app.FragmentManager;

import com.tbruyelle.rxpermissions2.RxPermissionsFragment;

public final class RxPermissionsFragmentHolder {
    public final FragmentManager fragmentManager;
    public final RxPermissions rxPermissions;
    public RxPermissionsFragment rxPermissionsFragment;

    public RxPermissionsFragmentHolder(RxPermissions rxPermissions, FragmentManager fragmentManager) {
        this.rxPermissions = rxPermissions;
        this.fragmentManager = fragmentManager;
    }

    public RxPermissionsFragment getRxPermissionFragment() {
        RxPermissionsFragment result;
        // The lock stops two concurrent first calls from both adding a fragment.
        synchronized (this) {
            if (this.rxPermissionsFragment == null) {
                // Reuse the headless fragment if it was already added, otherwise add a new one
                RxPermissionsFragment fragment = (RxPermissionsFragment) this.fragmentManager.findFragmentByTag("e");
                if (fragment == null) {
                    fragment = new RxPermissionsFragment();
                    // commitNow adds the fragment synchronously, so it is in the manager before it
                    // is cached and returned. A later holder on the same manager finds it by tag
                    // "e".
                    this.fragmentManager.beginTransaction().add(fragment, "e").commitNow();
                }
                this.rxPermissionsFragment = fragment;
            }
            result = this.rxPermissionsFragment;
        }
        return result;
    }
}
