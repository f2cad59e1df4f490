// Stand-in for simplepermission's PermissionsManager: asks for the manifest's permissions that are
// not granted yet and reports each permission and the whole outcome to the callback.
package com.ykbjson.lib.simplepermission;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionsManager {
    private static final PermissionsManager instance = new PermissionsManager();
    private Activity activity;
    private int requestCode;
    private PermissionsRequestCallback callback;

    public static PermissionsManager getInstance() {
        return instance;
    }

    public void requestAllManifestPermissionsIfNecessary(int requestCode, Activity activity, PermissionsRequestCallback callback) {
        String[] requested = null;
        try {
            requested = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: nothing is asked for
        }
        List<String> missing = new ArrayList<>();
        if (requested != null) {
            for (String p : requested) {
                if (activity.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED) callback.onGranted(requestCode, p);
                else missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onSuccess(requestCode);
            return;
        }
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
        activity.requestPermissions(missing.toArray(new String[0]), requestCode);
    }

    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        if (callback == null) return;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                callback.onGranted(requestCode, permissions[i]);
            } else {
                denied.add(permissions[i]);
                if (activity.shouldShowRequestPermissionRationale(permissions[i])) callback.onDenied(requestCode, permissions[i]);
                else callback.onDeniedForever(requestCode, permissions[i]);
            }
        }
        if (denied.isEmpty()) callback.onSuccess(requestCode);
        else callback.onFailure(requestCode, denied.toArray(new String[0]));
        callback = null;
        activity = null;
    }
}
