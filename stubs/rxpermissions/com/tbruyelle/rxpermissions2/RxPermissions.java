// Stand-in for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions, not served). Small real
// logic over Activity.checkSelfPermission and Fragment.requestPermissions through a headless
// RxPermissionsFragment: only isGranted and requestEach, which the app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentManager fragmentManager;
    private RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    private synchronized RxPermissionsFragment getFragment() {
        if (fragment == null) {
            RxPermissionsFragment existing = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
            if (existing == null) {
                existing = new RxPermissionsFragment();
                fragmentManager.beginTransaction().add(existing, TAG).commitNow();
            }
            fragment = existing;
        }
        return fragment;
    }

    private FragmentActivity requireActivity() {
        FragmentActivity activity = getFragment().getActivity();
        if (activity == null) {
            throw new IllegalStateException("This fragment must be attached to an activity.");
        }
        return activity;
    }

    /**
     * This stub always asks the activity, which needs Android 6.0; RxPermissions answers true
     * below that version without asking.
     */
    public boolean isGranted(String permission) {
        return requireActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * RxPermissions answers false below Android 6.0; this stub makes the policy check on every
     * version.
     */
    public boolean isRevoked(String permission) {
        FragmentActivity activity = requireActivity();
        return activity.getPackageManager().isPermissionRevokedByPolicy(permission, activity.getPackageName());
    }

    /** One Permission per name, in the order asked; names not yet granted go to one system request. */
    public Observable<Permission> requestEach(final String... permissions) {
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        return Observable.defer(() -> requestImplementation(permissions));
    }

    @SuppressWarnings("unchecked")
    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        RxPermissionsFragment f = getFragment();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
            } else if (isRevoked(permission)) {
                list.add(Observable.just(new Permission(permission, false, false)));
            } else {
                PublishSubject<Permission> subject = (PublishSubject<Permission>) f.mSubjects.get(permission);
                if (subject == null) {
                    unrequested.add(permission);
                    subject = PublishSubject.create();
                    f.mSubjects.put(permission, subject);
                }
                list.add(subject);
            }
        }
        if (!unrequested.isEmpty()) {
            f.requestPermissions(unrequested.toArray(new String[0]), RxPermissionsFragment.PERMISSIONS_REQUEST_CODE);
        }
        return Observable.concat(Observable.fromIterable(list));
    }
}
