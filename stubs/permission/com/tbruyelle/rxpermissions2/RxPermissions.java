// Small replacement for com.tbruyelle.rxpermissions2.RxPermissions (RxPermissions 0.9.x, not served by
// any registry). requestEach emits one Permission per permission, in order: permissions already
// granted at once; the others are requested through a headless android.app.Fragment added to the
// activity, and emitted when its onRequestPermissionsResult arrives. The request starts on subscribe.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";
    static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                ArrayList<Permission> granted = new ArrayList<Permission>();
                ArrayList<String> unrequested = new ArrayList<String>();
                for (String permission : permissions) {
                    if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                        granted.add(new Permission(permission, true, false));
                    } else {
                        unrequested.add(permission);
                    }
                }
                if (unrequested.isEmpty()) {
                    return Observable.fromIterable(granted);
                }
                RxPermissionsFragment fragment = getFragment();
                // Already granted permissions are emitted first and the requested ones after them,
                // so with mixed results the order can differ from the arguments; the library emits
                // each result in argument order.
                return Observable.concat(Observable.fromIterable(granted),
                        fragment.request(unrequested.toArray(new String[0])));
            }
        });
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fm = activity.getFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    /** Headless fragment that receives the permission results. */
    public static class RxPermissionsFragment extends Fragment {

        private PublishSubject<Permission> subject;

        Observable<Permission> request(String[] permissions) {
            // A new call replaces the subject, so a subscriber still waiting on an earlier request
            // gets no results; the library keeps one subject per pending permission.
            subject = PublishSubject.create();
            requestPermissions(permissions, REQUEST_CODE);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            PublishSubject<Permission> s = subject;
            subject = null;
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                s.onNext(new Permission(permissions[i], granted,
                        !granted && shouldShowRequestPermissionRationale(permissions[i])));
            }
            s.onComplete();
        }
    }
}
