/*
 * Builds the request stream for a set of permissions. Each upstream item, plus one marker when
 * every permission already has a pending subject, is mapped through PermissionRequestFunction.
 */
package permission;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class PermissionTransformer implements ObservableTransformer<Object, Permission> {
    public final String[] permissions;
    public final RxPermissions rxPermissions;

    public PermissionTransformer(RxPermissions rxPermissions, String[] permissions) {
        this.rxPermissions = rxPermissions;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<Permission> apply(Observable<Object> observable) {
        RxPermissions rxPermissions = this.rxPermissions;
        String[] permissions = this.permissions;
        // Null or empty input fails as soon as the transformer is applied, not when the stream is
        // subscribed.
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("RxPermissions.request/requestEach requires at least one input permission");
        }
        Object marker = RxPermissions.pendingRequestMarker;
        // Emits the marker only when every permission already has a pending request
        Observable<Object> pending = null;
        // One name without a subject is enough to drop the marker. With none missing, the marker
        // runs the function at once, and it reuses the existing subjects without a new system
        // request.
        for (String permission : permissions) {
            if (!rxPermissions.fragmentHolder.getRxPermissionFragment().mSubjects.containsKey(permission)) {
                pending = Observable.empty();
                break;
            }
        }
        if (pending == null) {
            pending = Observable.just(marker);
        }
        Observable<Object> trigger;
        if (observable == null) {
            trigger = Observable.just(marker);
        } else {
            trigger = Observable.merge(observable, pending);
        }
        // Each trigger item starts a full pass over all the permissions.
        return trigger.flatMap(new PermissionRequestFunction(rxPermissions, permissions));
    }
}
