package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions (not served by the registries here): asks Android for the
 * permissions through a headless child fragment of the given fragment and emits one combined
 * result: granted when all are granted, shouldShowRequestPermissionRationale when a denied one may
 * still be asked for.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final Fragment mFragment;

    public RxPermissions(Fragment fragment) {
        mFragment = fragment;
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.defer(() -> {
            boolean allGranted = true;
            for (String p : permissions) {
                allGranted &= ContextCompat.checkSelfPermission(mFragment.requireContext(), p) == PackageManager.PERMISSION_GRANTED;
            }
            if (allGranted) {
                return Observable.just(new Permission(TextUtils.join(", ", permissions), true, false));
            }
            // Asks Android for every listed permission, granted ones too, where the library asks
            // only for those not yet granted.
            return requestFragment().request(permissions);
        });
    }

    private RxPermissionsFragment requestFragment() {
        FragmentManager fm = mFragment.getChildFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
