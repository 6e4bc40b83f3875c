// Stand-in for com.tbruyelle.rxpermissions2.RxPermissionsFragment (RxPermissions, not served).
// A headless fragment that asks the system for permissions and hands each answer to the subject
// waiting under that permission name (mSubjects), then completes and drops the subject.
package com.tbruyelle.rxpermissions2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public class RxPermissionsFragment extends Fragment {
    static final int PERMISSIONS_REQUEST_CODE = 42;

    /** Pending requests, by permission name. */
    public final Map<String, PublishSubject<?>> mSubjects = new HashMap<>();

    public RxPermissionsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) return;
        FragmentActivity activity = getActivity();
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Object> subject = (PublishSubject<Object>) mSubjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = i < grantResults.length && grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED;
            boolean rationale = activity != null && activity.shouldShowRequestPermissionRationale(permissions[i]);
            subject.onNext(new Permission(permissions[i], granted, rationale));
            subject.onComplete();
        }
    }
}
