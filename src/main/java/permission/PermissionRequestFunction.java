/*
 * Turns one upstream item into a stream of Permission results for a fixed list of names, emitted
 * in list order. Granted and policy-revoked names get an immediate result. Every other name is
 * bound to a PublishSubject kept in the shared fragment's mSubjects map. Only names that had no
 * subject yet go to the system, together in one request with code 42. A name that already has a
 * subject reuses it, so a repeat call while a request is pending waits on the same result instead
 * of prompting again.
 */
package permission;

import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequestFunction implements Function {
    public final String[] permissions;
    public final RxPermissions rxPermissions;

    public PermissionRequestFunction(RxPermissions rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @Override
    public Object apply(Object object) throws Exception {
        RxPermissions rxPermissions = this.rxPermissions;
        String[] requestedPermissions = this.permissions;
        List logRequestList = new ArrayList(requestedPermissions.length);
        List unrequestedPermissions = new ArrayList();
        int length = requestedPermissions.length;
        int i = 0;
        while (true) {
            RxPermissionsFragmentHolder fragmentHolder = rxPermissions.fragmentHolder;
            if (i < length) {
                String permission = requestedPermissions[i];
                // Called for its side effect: the holder creates and adds the headless fragment on
                // first use.
                fragmentHolder.getRxPermissionFragment();
                if (rxPermissions.isGranted(permission)) {
                    logRequestList.add(Observable.just(new Permission(permission, true, false)));
                } else {
                    Fragment fragment = fragmentHolder.getRxPermissionFragment();
                    Context activity = fragment.getActivity();
                    if (activity == null) {
                        throw new IllegalStateException("This fragment must be attached to an activity.");
                    }
                    // A policy-revoked permission cannot be prompted for, so it is reported as
                    // denied with no rationale.
                    if (activity.getPackageManager().isPermissionRevokedByPolicy(permission, fragment.getActivity().getPackageName())) {
                        logRequestList.add(Observable.just(new Permission(permission, false, false)));
                    } else {
                        PublishSubject<Permission> subject = (PublishSubject) fragmentHolder.getRxPermissionFragment().mSubjects.get(permission);
                        // No subject means no pending request, so the name is queued for the
                        // system request and its subject is registered before that request is
                        // sent.
                        if (subject == null) {
                            unrequestedPermissions.add(permission);
                            subject = PublishSubject.create();
                            fragmentHolder.getRxPermissionFragment().mSubjects.put(permission, subject);
                        }
                        logRequestList.add(subject);
                    }
                }
                i += 1;
            } else {
                if (!unrequestedPermissions.isEmpty()) {
                    String[] permissionsArray = (String[]) unrequestedPermissions.toArray(new String[unrequestedPermissions.size()]);
                    fragmentHolder.getRxPermissionFragment();
                    TextUtils.join(", ", permissionsArray);
                    com.tbruyelle.rxpermissions2.RxPermissionsFragment fragment2 = fragmentHolder.getRxPermissionFragment();
                    fragment2.requestPermissions(permissionsArray, 42);
                }
                // concat subscribes to each source only after the previous one completes, so
                // results keep input order, and a subject that never completes holds back the ones
                // after it.
                return Observable.concat(Observable.fromIterable(logRequestList));
            }
        }
    }
}
