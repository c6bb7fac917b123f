// Stand-in for RxPermissions (not served by a registry), on RxJava 3: asks for runtime permissions and
// emits one Boolean, true when all of them are granted.
package com.tbruyelle.rxpermissions3;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.rxjava3.core.Observable;

/** Requests permissions for an activity or a fragment. */
public class RxPermissions {
    static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * On subscription: emits true at once if every permission is already granted, else shows the
     * system request and emits whether the user granted all of them.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            Context context = activity != null ? activity : fragment.requireContext();
            boolean all = true;
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                    break;
                }
            }
            if (all) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            FragmentManager fm = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
            RxPermissionsFragment requester = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
            if (requester == null) {
                requester = new RxPermissionsFragment();
                fm.beginTransaction().add(requester, TAG).commitNow();
            }
            requester.request(permissions, granted -> {
                emitter.onNext(granted);
                emitter.onComplete();
            });
        });
    }
}
