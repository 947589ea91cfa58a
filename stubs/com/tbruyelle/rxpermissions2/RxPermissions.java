// Stand-in for RxPermissions 0.x (com.tbruyelle.rxpermissions2), which is not served here.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;

/**
 * Asks Android for runtime permissions and emits the answer as one Boolean.
 */
public class RxPermissions {
    static final String TAG = "RxPermissions";

    private final FragmentActivity activity;
    private RxPermissionsFragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * On subscription, asks for the permissions that are not granted yet (through a headless
     * fragment added to the activity) and emits true when all of them are granted, false
     * otherwise, then completes.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {
                return requestImplementation(permissions)
                        .toList()
                        .map(new Function<List<Boolean>, Boolean>() {
                            @Override
                            public Boolean apply(List<Boolean> results) {
                                for (Boolean granted : results) {
                                    if (!granted) {
                                        return false;
                                    }
                                }
                                return true;
                            }
                        })
                        .toObservable();
            }
        });
    }

    private Observable<Boolean> requestImplementation(String... permissions) {
        List<Observable<Boolean>> list = new ArrayList<>(permissions.length);
        List<String> unrequestedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(true));
                continue;
            }
            RxPermissionsFragment f = getFragment();
            PublishSubject<Boolean> subject = f.getSubjectByPermission(permission);
            if (subject == null) {
                unrequestedPermissions.add(permission);
                subject = PublishSubject.create();
                f.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequestedPermissions.isEmpty()) {
            getFragment().requestPermissions(unrequestedPermissions.toArray(new String[0]));
        }
        return Observable.concat(list);
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private RxPermissionsFragment getFragment() {
        if (fragment == null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            RxPermissionsFragment found = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
            if (found == null) {
                found = new RxPermissionsFragment();
                fragmentManager.beginTransaction().add(found, TAG).commitNow();
            }
            fragment = found;
        }
        return fragment;
    }
}
