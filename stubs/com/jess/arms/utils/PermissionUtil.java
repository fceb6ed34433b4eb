// Stand-in for MVPArms 1.x PermissionUtil: asks for the runtime permissions of one feature through RxPermissions.
package com.jess.arms.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

public class PermissionUtil {

    private PermissionUtil() {
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFail();
    }

    private static void request(final RequestPermission callback, RxPermissions rxPermissions, String... permissions) {
        boolean all = true;
        for (String p : permissions) {
            all &= rxPermissions.isGranted(p);
        }
        if (all) {
            callback.onRequestPermissionSuccess();
            return;
        }
        rxPermissions.request(permissions).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    callback.onRequestPermissionSuccess();
                } else {
                    callback.onRequestPermissionFail();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                callback.onRequestPermissionFail();
            }
        });
    }

    public static void callPhone(RequestPermission callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, Manifest.permission.CALL_PHONE);
    }

    public static void externalStorage(RequestPermission callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void launchCamera(RequestPermission callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Location and the phone state (callers read the IMEI once it is granted). */
    public static void location(RequestPermission callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    /** Location only. */
    public static void locationsample(RequestPermission callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void readContacts(RequestPermission callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, Manifest.permission.READ_CONTACTS);
    }

    public static void readPhonestate(RequestPermission callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, Manifest.permission.READ_PHONE_STATE);
    }

    public static void takeVideo(RequestPermission callback, RxPermissions rxPermissions) {
        request(callback, rxPermissions, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }
}
