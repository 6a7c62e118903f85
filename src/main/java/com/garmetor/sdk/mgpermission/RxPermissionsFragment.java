/*
 * Fragment that issues runtime permission requests and routes each result to a PublishSubject kept
 * per permission name. A caller registers a subject with addPendingSubject and then calls
 * requestPermissionsCompat. When the answer arrives, onRequestPermissionsResult gathers the
 * rationale flags, and dispatchResults emits one Permission, completes the subject and removes it
 * from the map, so hasPendingRequest lets the same permission be asked again. The fragment is
 * retained across configuration changes, so pending subjects survive rotation.
 */
package com.garmetor.sdk.mgpermission;

import android.annotation.TargetApi;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限申请 Fragment
 */
public class RxPermissionsFragment extends Fragment {

    /**
     * Keyed by permission name, so at most one subject can be pending for each permission.
     */
    private Map<String, PublishSubject<Permission>> subjects = new HashMap<>();
    private boolean logEnabled;

    public boolean hasPendingRequest(@NonNull String permission) {
        return subjects.containsKey(permission);
    }

    public PublishSubject<Permission> getPendingSubject(@NonNull String permission) {
        return subjects.get(permission);
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isPermissionGranted(String permission) {
        return getActivity().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @TargetApi(Build.VERSION_CODES.M)
    boolean isPermissionRevoked(String permission) {
        return getActivity().getPackageManager().isPermissionRevokedByPolicy(permission, getActivity().getPackageName());
    }

    void log(String message) {
        if (logEnabled) {
        }
    }

    void dispatchResults(String[] permissions, int[] grantResults, boolean[] shouldShowRationale) {
        PublishSubject<Permission> subject;
        for (int i = 0, size = permissions.length; i < size; i++) {
            log("onRequestPermissionsResult  " + permissions[i]);
            // Find the corresponding subject
            subject = subjects.get(permissions[i]);
            // Stops at the first name that has no subject, so later entries in the same result
            // array are not dispatched.
            if (subject == null) {
                // No subject found
                return;
            }
            subjects.remove(permissions[i]);
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted, shouldShowRationale[i]));
            subject.onComplete();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    void requestPermissionsCompat(@NonNull String[] permissions) {
        // 42 is the request code that onRequestPermissionsResult checks, so results that carry any
        // other code are ignored.
        requestPermissions(permissions, 42);
    }

    public PublishSubject<Permission> addPendingSubject(@NonNull String permission, @NonNull PublishSubject<Permission> subject) {
        // The new subject replaces any earlier one, and the earlier subject is returned, or null
        // if there was none.
        return subjects.put(permission, subject);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this fragment and its subjects map alive when the activity is recreated, so
        // results arriving after rotation still find their subject.
        setRetainInstance(true);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != 42)
            return;

        boolean[] shouldShowRequestPermissionRationale = new boolean[permissions.length];

        for (int i = 0; i < permissions.length; i++) {
            // Read after the answer arrives, so the flag reflects the user's choice; it is false
            // after a "don't ask again" denial.
            shouldShowRequestPermissionRationale[i] = shouldShowRequestPermissionRationale(permissions[i]);
        }

        dispatchResults(permissions, grantResults, shouldShowRequestPermissionRationale);
    }
}
