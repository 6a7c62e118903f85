package com.garmetor.sdk.mgpermission;

import android.app.Activity;
import android.app.FragmentManager;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through a headless RxPermissionsFragment and answers with
 * observables.
 */
public class PermissionRequest {
    private static final String TAG = "PermissionRequest";

    private final RxPermissionsFragment fragment;

    public PermissionRequest(Activity activity) {
        FragmentManager manager = activity.getFragmentManager();
        RxPermissionsFragment found = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (found == null) {
            found = new RxPermissionsFragment();
            manager.beginTransaction().add(found, TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        fragment = found;
    }

    /**
     * One answer: true when every permission is granted.
     */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).all(permission -> permission.granted).toObservable();
    }

    /**
     * One Permission for each name, as it is answered; those granted or revoked answer at once.
     */
    public Observable<Permission> requestEach(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>();
        List<String> toAsk = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || fragment.isPermissionGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
            } else if (fragment.isPermissionRevoked(permission)) {
                answers.add(Observable.just(new Permission(permission, false, false)));
            } else {
                PublishSubject<Permission> subject = fragment.getPendingSubject(permission);
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.addPendingSubject(permission, subject);
                    toAsk.add(permission);
                }
                answers.add(subject);
            }
        }
        if (!toAsk.isEmpty()) {
            fragment.requestPermissionsCompat(toAsk.toArray(new String[0]));
        }
        return Observable.concat(answers);
    }
}
