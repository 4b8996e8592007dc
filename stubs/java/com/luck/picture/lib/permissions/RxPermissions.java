// Stand-in for com.luck.picture.lib.permissions.RxPermissions, which the served PictureSelector
// releases no longer carry. It asks Android for runtime permissions through a headless fragment
// added to the activity and reports the answers as RxJava 2 Observables. Call it on the main
// thread.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String FRAGMENT_TAG = "RxPermissionsFragment";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** One value once all are answered: true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        // Asking for no permissions gives true here. The library's RxPermissions throws
        // IllegalArgumentException instead, and its requestEach with no names throws as well
        // rather than completing empty.
        if (permissions.length == 0) {
            return Observable.just(true);
        }
        return requestEach(permissions).buffer(permissions.length).map(results -> {
            for (Permission permission : results) {
                if (!permission.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** One Permission per name, in the order given; granted ones are reported without asking. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> {
            List<Observable<Permission>> answers = new ArrayList<>();
            List<String> toAsk = new ArrayList<>();
            PermissionsFragment fragment = null;
            for (String name : permissions) {
                // Only the granted check is made here. The library also reports a permission
                // revoked by device policy as denied without asking; this stub asks for it.
                if (isGranted(name)) {
                    answers.add(Observable.just(new Permission(name, true, false)));
                    continue;
                }
                if (fragment == null) {
                    fragment = fragment();
                }
                PublishSubject<Permission> subject = fragment.subjects.get(name);
                if (subject == null) {
                    subject = PublishSubject.create();
                    fragment.subjects.put(name, subject);
                    toAsk.add(name);
                }
                answers.add(subject);
            }
            if (!toAsk.isEmpty()) {
                fragment.requestPermissions(toAsk.toArray(new String[0]), REQUEST_CODE);
            }
            return Observable.concat(answers);
        });
    }

    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            manager.executePendingTransactions();
        }
        return fragment;
    }

    /** Headless fragment that receives Android's answer and passes it to the waiting subjects. */
    public static class PermissionsFragment extends Fragment {
        final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                boolean rationale = !granted && shouldShowRequestPermissionRationale(permissions[i]);
                subject.onNext(new Permission(permissions[i], granted, rationale));
                subject.onComplete();
            }
        }
    }
}
