package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in part of RxPermissions (not served by the registries here): the headless fragment that
 * receives Android's answer to a permission request.
 */
public class RxPermissionsFragment extends Fragment {
    private static final int REQUEST_CODE = 42;
    private final PublishSubject<Permission> mSubject = PublishSubject.create();

    Observable<Permission> request(String[] permissions) {
        // One subject serves every request, so overlapping requests all take the first answer,
        // while the library keeps a subject per permission.
        Observable<Permission> result = mSubject.take(1);
        requestPermissions(permissions, REQUEST_CODE);
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        boolean granted = permissions.length > 0;
        boolean rationale = false;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        mSubject.onNext(new Permission(TextUtils.join(", ", permissions), granted, rationale));
    }
}
